/*
 * Routes one activity-result callback to a handler chosen by the integer kind fixed at
 * construction, and casts the stored target to the activity type that kind expects. Kind 3 passes
 * the first speech match, or an empty string, to sendResult. Kind 4 loads a bitmap from a returned
 * file path. Every other kind forwards to the editor under request code 104.
 */
package app.callbacks

import android.app.Activity
import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResult
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.SpeechToTextActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ActivityResultHelper
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.CropActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity

/** Shared callback holder; [kind] selects which activity-result handler runs for [target]. */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) :
    ActivityResultHelper.ResultCallback<Any?> {

    public override fun onResult(result: Any?)
    {
        when (kind) {
            3 -> {
                val activity = target as SpeechToTextActivity
                val activityResult = result as ActivityResult
                val data = activityResult.data
                // Falls back to an empty string when the result is not OK or carries no data
                // intent, so sendResult runs in both cases.
                val text: String = if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
                    val matches = data.getStringArrayListExtra("android.speech.extra.RESULTS")
                    matches!![0]
                } else {
                    ""
                }
                activity.sendResult(text)
            }
            4 -> {
                val activity: Activity = target as CropActivity
                val activityResult = result as ActivityResult
                // The bitmap is stored in the static field before setResult and finish, so it is
                // already in place when the caller sees RESULT_OK. Any other result code leaves
                // the activity open.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    CropActivity.resultBitmap = BitmapFactory.decodeFile(activityResult.data!!.getStringExtra("filePath"))
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            else -> {
                val activity = target as JalviLixEditorActivity
                val activityResult = result as ActivityResult
                activity.handleActivityResult(104, activityResult.resultCode, activityResult.data)
            }
        }
    }

}
