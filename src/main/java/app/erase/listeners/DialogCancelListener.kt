/*
 * Treats cancelling a dialog, by the back key or a touch outside, as a back press on the erase
 * screen.
 */
package app.erase.listeners

import android.content.DialogInterface
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity

class DialogCancelListener(private val activity: EraseActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        activity.onBackPressed()
    }
}
