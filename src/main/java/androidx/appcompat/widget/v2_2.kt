package androidx.appcompat.widget

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.applovin.impl.adview.activity.b.h_2
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.CropActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity
import java.io.File

/**
 * Shared Runnable (an app lambda holder, not an AppCompat class); kind selects the task run on target.
 * Kind 10 (KeyboardPickerTask, keyboard) has no branch here yet: it is the keyboard's to add.
 */
class v2_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The editor could not read the picked picture: the same toast as b_2 kind 12.
            11 -> com.applovin.adview.b_2(target, 12).run()

            // Off the main thread: takes the picture to clear (the camera photo, else the crop
            // screen's cropped picture), then loads the model on the main thread (h_2 kind 6).
            12 -> {
                val erase = target as EraseActivity
                try {
                    val photo = erase.photoFile
                    // decodeFile returns null for a missing or unreadable file, and the check
                    // below catches that.
                    erase.sourceBitmap = if (photo != null) BitmapFactory.decodeFile(photo.absolutePath)
                    else CropActivity.resultBitmap
                    // Taken as input: from now on resultBitmap is set only by the eraser's result.
                    CropActivity.resultBitmap = null
                    // Throwing here sends every kind of failure to the same toast and close.
                    if (erase.sourceBitmap == null) throw Exception("Bitmap null")
                    // Posted to the main thread rather than run on this one.
                    Handler(Looper.getMainLooper()).post(h_2(6, erase, File(erase.filesDir, "logo.ptl")))
                } catch (e: Exception) {
                    erase.runOnUiThread {
                        Toast.makeText(erase, erase.getString(R.string.msgSomethingWrongSelectOtherImage), Toast.LENGTH_SHORT).show()
                        // The screen closes because there is no picture to edit.
                        erase.finish()
                    }
                }
            }
        }
    }
}
