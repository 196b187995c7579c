package app.keyboard.ui

import android.widget.CompoundButton
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

internal class SettingsCheckListener(private val activity: CustomThemeActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (button) {
            // Each switch stores its own key, flags the settings as modified and clears isSaved so
            // unsaved changes are tracked.
            activity.binding.soundSwitch -> {
                // The state is read back from the switch itself and not from isChecked; both
                // should match.
                PrefsHelper.putBoolean(activity.mActivity, "isSoundOn1", activity.binding.soundSwitch.isChecked)
                activity.settings.isModified.e(true)
                activity.isSaved = false
            }
            activity.binding.vibrationSwitch -> {
                PrefsHelper.putBoolean(activity.mActivity, "isVibrationOn1", activity.binding.vibrationSwitch.isChecked)
                activity.settings.isModified.e(true)
                activity.isSaved = false
            }
            activity.binding.suggestionSwitch -> {
                PrefsHelper.putBoolean(activity.mActivity, "isSuggestionOn1", activity.binding.suggestionSwitch.isChecked)
                activity.settings.isModified.e(true)
                activity.isSaved = false
            }
            activity.binding.autoCapitalizationSwitch -> {
                PrefsHelper.putBoolean(activity.mActivity, "isAutoCapitalization1", activity.binding.autoCapitalizationSwitch.isChecked)
                activity.settings.isModified.e(true)
                activity.isSaved = false
            }
        }
    }
}
