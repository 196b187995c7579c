package com.applovin.impl.a.a

import android.view.View
import com.giphy.sdk.ui.views.GPHMediaPreview
import com.giphy.sdk.ui.views.GPHMediaTypeView
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.giphy.sdk.ui.views.UserProfileInfoLoader
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView
import com.giphy.sdk.ui.views.dialogview.GiphyDialogViewExtVideoKt
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity

/**
 * Click listener whose action is picked by a; b must match the type that case casts to.
 */
class b_2(@JvmField val b: Any?, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (a) {
            0 -> a_2.e(b as a_2?, view)
            1 -> GPHMediaPreview.d(b as GPHMediaPreview?, view)
            2 -> GPHMediaTypeView.a(b as GPHMediaTypeView?, view)
            3 -> GiphyDialogFragment.d(b as GiphyDialogFragment?, view)
            4 -> UserProfileInfoLoader.e(b as UserProfileInfoLoader?, view)
            5 -> GiphyDialogViewExtVideoKt.c(b as GiphyDialogView?, view)
            // Only this case ignores the clicked view and calls confirmExit on the activity.
            6 -> (b as CustomThemeActivity).confirmExit()
            else -> JalviLixEditorActivity.handleClick(b as JalviLixEditorActivity?, view)
        }
    }
}
