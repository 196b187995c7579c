package androidx.activity

import android.view.View
import app.billing2.TaskDispatcher
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseView
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.SheetCallback

/**
 * Shared Runnable (an app lambda holder, not an androidx class); kind selects the task run on target.
 */
class b_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The picked background picture is decoded: open the crop screen with its ratio
            // presets, as TaskDispatcher kind 8 does (result as request 103).
            14 -> TaskDispatcher(target, 8).run()

            // Main thread, frame laid out: builds the editing view on the source picture and the
            // picture to edit (cropBitmap), both fitted to the frame, and starts in zoom mode.
            15 -> {
                val erase = target as EraseActivity
                // These sizes are read here, after the frame is laid out. Before layout its width
                // and height would still be 0.
                erase.imageWidth = erase.editorFrame.width
                erase.imageHeight = erase.editorFrame.height
                erase.previewImage.visibility = View.GONE
                // The source and the picture to edit are fitted to the same frame, so the editor
                // gets two pictures of equal size. If either is null, this throws.
                erase.sourceBitmap = AdsHelper.scaleBitmapToFit(erase.imageWidth, erase.imageHeight, erase.sourceBitmap!!)
                erase.cropBitmap = AdsHelper.scaleBitmapToFit(erase.imageWidth, erase.imageHeight, erase.cropBitmap!!)
                // The editor gets its size, pictures, buttons and touch callback before it is
                // added to the frame.
                erase.editor = EraseView(erase.activity)
                erase.editor!!.setScreenSize(erase.imageWidth, erase.imageHeight)
                erase.editor!!.setupCompareBitmaps(erase.cropBitmap, erase.sourceBitmap!!)
                erase.editor!!.setUndoRedoButtons(erase.undoButton, erase.redoButton)
                erase.editor!!.setLlProgress(erase.progressLayout)
                erase.editor!!.setOnTouch1(SheetCallback(erase))
                erase.editorFrame.addView(erase.editor)
                erase.progressLayout.visibility = View.GONE
                erase.progressText.text = erase.getString(R.string.msgWait)
                AdsHelper.isFirstClick = true
                erase.zoomLayout.callOnClick()
            }
        }
    }
}
