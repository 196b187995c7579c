package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove

/**
 * Hides the adjust sheets while a touch is in progress and shows the one for the current mode when
 * the touch ends.
 */
class SheetCallback(private val activity: EraseActivity) : EraseView.TouchListener {
    override fun onDown() {
        activity.cursorAdjustSheet.setState(4)
        activity.cursorAdjustSheet.setState(5)
        activity.aClearSheet.setState(4)
        activity.aClearSheet.setState(5)
    }

    override fun onUp() {
        if (activity.editor != null) {
            if(activity.editor!!.mode == EraseView.EditMode.ERASE || activity.editor!!.mode == EraseView.EditMode.RESTORE){
                // 3 is the expanded state. The cursor sheet applies only to the erase and restore
                // brushes.
                activity.cursorAdjustSheet.setState(3)
            }

            if(activity.editor!!.mode == EraseView.EditMode.MAGIC){
                activity.aClearSheet.setState(3)
            }
        }
    }
}
