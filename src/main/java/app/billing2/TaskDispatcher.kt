/*
 * Runnable that chooses an action by taskId and runs it against target, cast to the activity that
 * the action needs. Task 8 asks the editor activity's launcher to open CropActivity with a
 * GalleryResultListener and then deletes tempFile. Task 9 draws the editor's result bitmap onto a
 * transparent canvas the size of the source, saves the crop and main images, and posts the outcome
 * to the main thread. Any other id does nothing.
 */
package app.billing2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import com.applovin.impl.adview.g0_2
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.CropActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.GalleryResultListener
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ImageUtils
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity
import kotlin.jvm.internal.Ref

class TaskDispatcher(val target:Any, val taskId: Int):Runnable {

    override fun run() {
    when(taskId){
            8->{
                with(target as JalviLixEditorActivity){

                    activityLauncher.launch(
                        Intent(
                            context,
                           CropActivity::class.java
                        ), GalleryResultListener(this@with, 2))
                    tempFile.delete()
                }
            }
            9->{
                with(target as EraseActivity){
                    // Both values sit in Ref holders so they can be handed to the posted runnable.
                    // The flag starts true and the path starts empty, and only the failure
                    // branches change the flag.
                    val isSuccess = Ref.BooleanRef()
                    isSuccess.element = true
                    val path = Ref.ObjectRef<String>()
                    path.element = ""
                    try {
                        val origWidth = sourceBitmap!!.width
                        val origHeight = sourceBitmap!!.height
                        // ARGB_8888 keeps alpha, so pixels that the editor result does not cover
                        // stay transparent.
                        val maskBitmap = Bitmap.createBitmap(
                            origWidth, origHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val paintEditor = editor!!.resultBitmap
                        val canvas = Canvas(maskBitmap)
                        // The result is centred on the canvas. A 1000x800 source and a 600x400
                        // result give offsets of 200.0 and 200.0, and a result larger than the
                        // source gets negative offsets and is clipped.
                        canvas.drawBitmap(
                            paintEditor!!,
                            (maskBitmap.width - paintEditor.width) / 2.0f,
                            (maskBitmap.height - paintEditor.height) / 2.0f,
                            null
                        )

                        // A non-null trim result means the mask has content, so the crop and main
                        // images are saved; a null result counts as failure.
                        if (AdsHelper.trimTransparentBorders(maskBitmap) != null) {
                            path.element = ImageUtils.saveBitmap(activity, maskBitmap, "crop", ".png")
                            ImageUtils.saveBitmap(activity, sourceBitmap!!, "main", ".jpg")
                        } else {
                            isSuccess.element = false
                        }
                    } catch (e: java.lang.Exception) {
                        // If the exception comes after the crop save, path keeps the saved value
                        // while the flag becomes false.
                        isSuccess.element = false
                    }
                    // Posting to the main looper runs the result step on the UI thread with this
                    // activity, the flag and the path.
                    Handler(Looper.getMainLooper()).post(g0_2(5, this, isSuccess, path))

                }
            }

        }
    }


}
