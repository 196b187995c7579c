/*
 * Style-tab counterpart of ThemeResetCallback with the same body: any selection refreshes the
 * preview, enables saving and clears isSaved, whatever index arrives.
 */
package app.keyboard.ui

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity
import app.jalvilix.adapters.ItemSelectListener

class ThemeSelectCallback(private val activity: CustomThemeActivity) : ItemSelectListener {

    override fun onItemSelected(i1: Int) {
        activity.updatePreview()
        activity.settings.isSaveEnabled.set(true)
        activity.isSaved = false
    }
}
