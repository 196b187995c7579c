/*
 * Finishes the language screen when the system back action arrives, and is enabled from
 * construction.
 */
package app.keyboard.ui

import androidx.activity.OnBackPressedCallback
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.LanguageActivity

class LanguageBackCallback(private val activity: LanguageActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
