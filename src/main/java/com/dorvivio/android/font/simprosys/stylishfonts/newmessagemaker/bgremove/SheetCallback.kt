/*
 * Hides and shows the two bottom sheets around each touch on the editor: onDown hides both, and
 * onUp reopens only the one that matches the editor's mode.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove

import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetCallback(private val activity: EraseActivity) : EraseView.TouchListener {
    override fun onDown() {
        activity.cursorAdjustSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
        activity.cursorAdjustSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
        activity.aClearSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
        activity.aClearSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun onUp() {
        // onUp does nothing if the editor has not been built yet.
        if (activity.editor != null) {
            if(activity.editor!!.mode == EraseView.EditMode.ERASE || activity.editor!!.mode == EraseView.EditMode.RESTORE){
                // The cursor sheet applies only to the erase and restore brushes.
                activity.cursorAdjustSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
            }

            // MAGIC reopens aClearSheet, while ZOOM and any other mode leave both sheets hidden
            // after the touch.
            if(activity.editor!!.mode == EraseView.EditMode.MAGIC){
                activity.aClearSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
