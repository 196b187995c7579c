/*
 * Saves each of the settings activity's four switches to preferences when it is toggled: switch2
 * to isSoundOn, switch4 to isVibrationOn, switch3 to isSuggestionOn and switch1 to
 * isAutoCapitalization.
 */
package app.keyboard.ui

import android.widget.CompoundButton
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.KeyboardSettingActivity
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

class KeyboardSettingCheckListener(private val activity: KeyboardSettingActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Each branch stores the switch's own isChecked state rather than the isChecked argument.
        // A button that matches none of the four switches writes nothing.
        if (button == activity.binding.switch2) {
            PrefsHelper.putBoolean(activity.getActivity(), "isSoundOn", activity.binding.switch2.isChecked())
            return
        }
        if (button == activity.binding.switch4) {
            PrefsHelper.putBoolean(activity.getActivity(), "isVibrationOn", activity.binding.switch4.isChecked())
        } else if (button == activity.binding.switch3) {
            PrefsHelper.putBoolean(activity.getActivity(), "isSuggestionOn", activity.binding.switch3.isChecked())
        } else if (button == activity.binding.switch1) {
            PrefsHelper.putBoolean(activity.getActivity(), "isAutoCapitalization", activity.binding.switch1.isChecked())
        }
    }
}
