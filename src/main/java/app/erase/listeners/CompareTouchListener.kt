/*
 * Drives the before/after compare view on the erase screen. Pressing the compare card selects its
 * button and turns compare mode on in the editor. Dragging off the card or lifting the finger
 * turns it off again. The activity's isReady flag records that a press is active, so the move and
 * release branches act only after a down on the card.
 */
package app.erase.listeners

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity

class CompareTouchListener(private val activity: EraseActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v === activity.compareCard) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                activity.isReady = true
                activity.compareButton.setSelection(true)
                activity.editor!!.setComparePress(true)
            } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                if (activity.isReady) {
                    // The rect is in parent coordinates, while event x/y are local to the view, so
                    // the view offset is added. Example: left=100, width 50, touch x=60 gives 160,
                    // which is outside [100,150), so the press ends.
                    val rect = Rect(v.left, v.top, v.right, v.bottom)
                    if (!rect.contains(
                            v.left + event.x.toInt(),
                            v.top + event.y.toInt()
                        )
                    ) {
                        activity.compareButton.setSelection(false)
                        activity.editor!!.setComparePress(false)
                        activity.isReady = false
                    }
                }
            } else if (activity.isReady) {
                activity.compareButton.setSelection(false)
                activity.editor!!.setComparePress(false)
            }
        }
        // Consuming every event keeps the later move and up events coming to this listener.
        return true
    }
}
