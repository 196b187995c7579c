/*
 * Runs one of five tasks chosen by an integer kind. Each branch casts the untyped target to the
 * type it needs, so a kind paired with the wrong target fails with a ClassCastException. Kind 14
 * checks the keyboard's current input, and kind 15 writes an encoded copy of a bundled asset into
 * app storage once. Kind 16 builds filter thumbnails for the editor. Kind 17 resizes the erase
 * screen's bitmap and then runs a k_2 task, given the activity and the number 18, on a new
 * single-thread executor. Kind 18 passes a null result to a BitmapCallback. Any other kind does
 * nothing.
 */
package app.billing2

import app.jalvilix.adapters.FilterAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import androidx.recyclerview.widget.LinearLayoutManager
import app.erase.listeners.BitmapCallback
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ImageTabListener
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity
import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.FilterPack
import com.zomato.photofilters.utils.ThumbnailItem
import com.zomato.photofilters.utils.ThumbnailsManager
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executors

// Runs one of several small tasks on [target], selected by [kind].
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> {
                val newStylishKeyboard = target as NewStylishKeyboard
                try {
                    // getExtractedText can return null, and the check below allows for that. Any
                    // exception or error raised by the input connection is swallowed, so the task
                    // ends without a result.
                    val text = newStylishKeyboard.getCurrentInputConnection()
                        .getExtractedText(ExtractedTextRequest(), 0)

                    // Only an empty field triggers a refresh. Both flags are set before the
                    // language update is scheduled.
                    if (text != null && text.text.toString().length == 0) {
                        newStylishKeyboard.needsRefresh = true
                        newStylishKeyboard.adPending = true
                        newStylishKeyboard.scheduleLanguageUpdate()
                    }
                } catch (e: Exception) {
                } catch (e: Error) {
                }
            }

            15 -> {

                val context = target as Context
                // The existence check makes this a one-time write: once logo.ptl exists, later
                // runs skip the whole branch.
                val file = File(context.getFilesDir(), "logo.ptl")
                if (!file.exists()) {
                    try {
                        val `in`: InputStream
                        var bytes: ByteArray? = null
                        try {
                            `in` = context.getAssets().open("slide_premium/logo.png")
                            // The buffer is sized from the count that available() reports and is
                            // filled by a single read call.
                            val bytes1 = ByteArray(`in`.available())
                            `in`.read(bytes1)
                            `in`.close()
                            bytes = bytes1
                        } catch (e: IOException) {
                        }
                        val key: String
                        // If opening or reading the asset threw an IOException, bytes is still
                        // null here. The !! then throws, and the outer catch ends the task without
                        // writing the file.
                        val outputBytes = AdsHelper.encodeBytes(context, bytes!!)
                        key = file.getAbsolutePath()
                        // The encoded bytes are saved under the file's absolute path. Any
                        // Exception or OutOfMemoryError during encoding or writing is swallowed.
                        AdsHelper.writeToFile(key, outputBytes)
                    } catch (e: Exception) {
                    } catch (e: OutOfMemoryError) {
                    }
                }
            }

            16 -> {
                val jalviLixEditorActivity = target as JalviLixEditorActivity
                // Only UnsatisfiedLinkError is caught in this branch; any other failure propagates
                // out of run.
                try {
                    val neww = jalviLixEditorActivity.selectedBitmap.getWidth()
                    val h = jalviLixEditorActivity.selectedBitmap.getHeight()
                    // The bitmap is center-cropped to a square of its shorter side. For a 400x300
                    // bitmap, min is 300, so it is drawn at left (300-400)/2 = -50 and top 0,
                    // cutting 50 pixels from each side.
                    val min = Math.min(neww, h)
                    val squaredBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888)

                    val canvas = Canvas(squaredBitmap)
                    canvas.drawBitmap(
                        jalviLixEditorActivity.selectedBitmap,
                        (min - jalviLixEditorActivity.selectedBitmap.getWidth()).toFloat() / 2,
                        (min - jalviLixEditorActivity.selectedBitmap.getHeight()).toFloat() / 2,
                        null
                    )

                    // The thumbnails are cleared first so that earlier thumbs are not processed
                    // together with the ones added for this filter pack.
                    ThumbnailsManager.clearThumbs()
                    val filter_list =
                        FilterPack.getFilterPack(jalviLixEditorActivity.applicationContext) as ArrayList<Filter>
                    for (filter in filter_list) {
                        val effectItem = ThumbnailItem()
                        effectItem.image = squaredBitmap
                        effectItem.filter = filter
                        ThumbnailsManager.addThumb(effectItem)
                    }
                    // processThumbs turns the queued items into the list shown to the user, and a
                    // null entry is then inserted at index 0, ahead of every filtered thumbnail.
                    jalviLixEditorActivity.filterItems =
                        ThumbnailsManager.processThumbs(jalviLixEditorActivity.context)
                    jalviLixEditorActivity.filterItems.add(0, null)
                    jalviLixEditorActivity.filterRecyclerView.setVisibility(View.VISIBLE)
                    jalviLixEditorActivity.editOptionsView.setVisibility(View.GONE)
                    // An orientation of 0 with reverseLayout set to false gives a horizontal,
                    // left-to-right list.
                    jalviLixEditorActivity.filterRecyclerView.setLayoutManager(
                        LinearLayoutManager(
                            jalviLixEditorActivity.context, 0, false
                        )
                    )
                    // The adapter receives the unfiltered selected bitmap as its default, and its
                    // listener is an ImageTabListener that wraps the activity.
                    jalviLixEditorActivity.bgImageAdapter =
                        FilterAdapter(jalviLixEditorActivity.context, jalviLixEditorActivity.filterItems)
                    jalviLixEditorActivity.bgImageAdapter.defaultBitmap = jalviLixEditorActivity.selectedBitmap
                    jalviLixEditorActivity.filterRecyclerView.setAdapter(jalviLixEditorActivity.bgImageAdapter)
                    jalviLixEditorActivity.bgImageAdapter.listener =
                        ImageTabListener(
                            jalviLixEditorActivity
                        )
                } catch (e: UnsatisfiedLinkError) {
                }
            }

            17 -> {
                val eraseActivity = target as EraseActivity
                // The editor frame's current size becomes the target bounds. Before layout, both
                // values are 0.
                eraseActivity.imageWidth = eraseActivity.editorFrame.width
                eraseActivity.imageHeight = eraseActivity.editorFrame.height
                eraseActivity.sourceBitmap = AdsHelper.scaleBitmapToFit(
                    eraseActivity.imageWidth, eraseActivity.imageHeight,
                    eraseActivity.sourceBitmap!!
                )
                // The dirty flag is cleared after rescaling, before the background task starts.
                eraseActivity.isDirty = false
                // A new single-thread executor is created on each call to run the follow-up task
                // off the calling thread.
                Executors.newSingleThreadExecutor().execute(androidx.activity.k_2(eraseActivity, 18))
            }
            18->{
                val onStoreCnt = target as BitmapCallback
                onStoreCnt.onResult(null)
            }
        }
    }

}
