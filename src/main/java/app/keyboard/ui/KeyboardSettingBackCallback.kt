/*
 * Handles the system back action on the keyboard settings screen by finishing that activity, and
 * is enabled from creation.
 */
package app.keyboard.ui

import androidx.activity.OnBackPressedCallback
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.KeyboardSettingActivity

class KeyboardSettingBackCallback(private val activity: KeyboardSettingActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
