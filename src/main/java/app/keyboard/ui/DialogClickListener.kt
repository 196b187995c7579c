/*
 * Handles clicks on a dialog's two text buttons. The first calls onApply and the second calls
 * onReset on the optional EraseEventListener. Every click that passes the rapid-click check
 * dismisses the dialog, even one from another view.
 */
package app.keyboard.ui

import android.app.Dialog
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import app.erase.listeners.EraseEventListener

class DialogClickListener(
    private val firstView: AppCompatTextView,
    private val listener: EraseEventListener?,
    private val secondView: AppCompatTextView,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A click that AdsHelper judges too rapid returns early, so the dialog stays open.
        if (AdsHelper.isRapidClick()) {
            return
        }
        if (view == firstView) {
            listener?.onApply()
        } else if (view == secondView && listener != null) {
            listener.onReset()
        }
        dialog.dismiss()
    }
}
