/*
 * Confirm handler that marks the theme as saved, writes the keyboard settings and shows a
 * confirmation toast, then dismisses the dialog and finishes the activity.
 */
package app.keyboard.ui

import android.content.DialogInterface
import android.widget.Toast
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity

internal class ThemeApplyClickListener(private val activity: CustomThemeActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.isSaved = true
        activity.saveKeyboardSettings()
        Toast.makeText(activity.mActivity, R.string.msgThemeApplied, Toast.LENGTH_SHORT).show()
        dialog.dismiss()
        activity.finish()
    }
}
