/*
 * Runs when an ad closes. It returns the saved file path to the calling activity under the
 * "filePath" extra with RESULT_OK, then finishes the erase screen.
 */
package app.erase.listeners

import android.app.Activity
import android.content.Intent
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import kotlin.jvm.internal.Ref

class SaveResultCallback(private val filePath: Ref.ObjectRef<String?>, private val activity: EraseActivity) : AdsHelper.AdsCloseCallback {
    override fun onClose() {
        val resultIntent = Intent()
        // The shared reference is read at close time, so the value is the one set before the ad
        // ended, possibly null.
        resultIntent.putExtra("filePath", filePath.element)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
