/*
 * Event listener that finishes loading the erase screen: apply leaves through onBackPressed, and
 * reset replaces the preview with a new EraseView over scaled bitmaps.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove

import android.view.View
import app.erase.listeners.EraseEventListener
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper

class LoadCallback(private val activity: EraseActivity) : EraseEventListener {

    /**
     * Because it goes through onBackPressed, nothing happens while the progress layout is visible.
     */
    override fun onApply() {
        activity.onBackPressed()
    }

    /**
     * Needs sourceBitmap non-null. The editor is fully wired before it is added to editorFrame,
     * and the zoomLayout click comes last so its listener runs once the editor exists.
     */
    override fun onReset() {
        activity.previewImage.setVisibility(View.GONE)
        activity.sourceBitmap =
            AdsHelper.scaleBitmapToFit(activity.imageWidth, activity.imageHeight, activity.sourceBitmap!!)
        activity.cropBitmap =
            AdsHelper.scaleBitmapToFit(activity.imageWidth, activity.imageHeight, activity.sourceBitmap!!)
        activity.editor = EraseView(activity.activity)
        activity.editor!!.setScreenSize(activity.imageWidth, activity.imageHeight)
        activity.editor!!.setupCompareBitmaps(activity.cropBitmap, activity.sourceBitmap!!)
        activity.editor!!.setUndoRedoButtons(activity.undoButton, activity.redoButton)
        activity.editor!!.setLlProgress(activity.progressLayout)
        activity.editor!!.setOnTouch1(SheetCallback(activity))
        activity.editorFrame.addView(activity.editor)
        AdsHelper.isFirstClick = true
        activity.zoomLayout.callOnClick()
    }
}
