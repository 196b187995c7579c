/*
 * Click listener routing on a: for 6 it asks the CustomThemeActivity in b to confirm exit; any
 * other value passes b and the clicked view to JalviLixEditorActivity.handleClick.
 */
package com.applovin.impl.a.a

import android.view.View
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity

class b_2(@JvmField val b: Any?, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (a) {
            6 -> (b as CustomThemeActivity).confirmExit()
            else -> JalviLixEditorActivity.handleClick(b as JalviLixEditorActivity?, view)
        }
    }
}
