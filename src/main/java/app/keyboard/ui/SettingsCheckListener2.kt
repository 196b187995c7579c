package app.keyboard.ui

import android.widget.CompoundButton
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.KeyboardSettingActivity
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

/**
 * Writes each toggle straight to preferences as it changes.
 */
class SettingsCheckListener2(private val activity: KeyboardSettingActivity) : CompoundButton.OnCheckedChangeListener {

    /**
     * The value is read back from the button itself, not from isChecked; the two agree for these
     * buttons.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (button == activity.getBinding().icon1) {
            PrefsHelper.putBoolean(activity.getActivity(), "isSoundOn", activity.getBinding().icon1.isChecked())
            return
        }
        if (button == activity.getBinding().icon4) {
            PrefsHelper.putBoolean(activity.getActivity(), "isVibrationOn", activity.getBinding().icon4.isChecked())
        } else if (button == activity.getBinding().icon5) {
            PrefsHelper.putBoolean(activity.getActivity(), "isSuggestionOn", activity.getBinding().icon5.isChecked())
        } else if (button == activity.getBinding().icon6) {
            PrefsHelper.putBoolean(activity.getActivity(), "isAutoCapitalization", activity.getBinding().icon6.isChecked())
        }
    }
}
