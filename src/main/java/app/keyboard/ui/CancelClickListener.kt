/*
 * Dialog button handler that dismisses the dialog and then finishes the owning
 * CustomThemeActivity, whichever button was pressed.
 */
package app.keyboard.ui

import android.content.DialogInterface
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity

internal class CancelClickListener(private val activity: CustomThemeActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
