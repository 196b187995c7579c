/*
 * Activity-result callback that clears both toggle flags of the ThemeActivity held in a, then
 * saves and reapplies its theme settings.
 */
package com.applovin.exoplayer2.i

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.ThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ActivityResultHelper

class n_2(@JvmField val a: Any?) :
    ActivityResultHelper.ResultCallback<Any?> {

    override fun onResult(result: Any?) {
        val activity = a as ThemeActivity
        val state = activity.toggleState
        (state.first as androidx.databinding.ObservableBoolean).set(false)
        (state.second as androidx.databinding.ObservableBoolean).set(false)
        // Both flags are cleared first, so saving and applying both see them as false.
        activity.saveSettings()
        activity.applyThemeSettings()
    }
}
