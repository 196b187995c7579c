/*
 * Saves each settings switch of CustomThemeActivity as soon as it is toggled. The handler finds
 * which switch changed, writes its checked state under that switch's own preference key, marks the
 * activity unsaved and enables its save action. A button that matches none of the four switches is
 * ignored.
 */
package app.keyboard.ui

import android.widget.CompoundButton
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

internal class SettingsCheckListener(private val activity: CustomThemeActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Each branch compares by equality against the bound switch views, so the listener must be
        // attached to those exact instances.
        when (button) {
            activity.getBinding().switch2 -> {
                PrefsHelper.putBoolean(activity.mActivity, "isSoundOn1", activity.getBinding().switch2.isChecked)
                activity.settings.isSaveEnabled.set(true)
                activity.isSaved = false
            }
            activity.getBinding().switch4 -> {
                PrefsHelper.putBoolean(activity.mActivity, "isVibrationOn1", activity.getBinding().switch4.isChecked)
                activity.settings.isSaveEnabled.set(true)
                activity.isSaved = false
            }
            activity.getBinding().switch3 -> {
                PrefsHelper.putBoolean(activity.mActivity, "isSuggestionOn1", activity.getBinding().switch3.isChecked)
                activity.settings.isSaveEnabled.set(true)
                activity.isSaved = false
            }
            activity.getBinding().switch1 -> {
                PrefsHelper.putBoolean(activity.mActivity, "isAutoCapitalization1", activity.getBinding().switch1.isChecked)
                activity.settings.isSaveEnabled.set(true)
                activity.isSaved = false
            }
        }
    }
}
