/*
 * Routes user changes on the erase screen's five seek bars to the matching editor setting. Each
 * bar is found by comparing it against the activity's own bars. Touch start and stop do nothing.
 */
package app.erase.listeners

import android.widget.SeekBar
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity

class SeekBarListener(private val activity: EraseActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags are forwarded, so progress set in code does not feed back into the
        // editor.
        if (fromUser) {
            if (seekBar == activity.sizeSeekBar) {
                // Size passes the whole seek bar, while the other bars pass only their progress
                // value.
                activity.editor!!.setEraseSize(activity.sizeSeekBar)
            } else if (seekBar == activity.offsetSeekBar) {
                activity.editor!!.setOffset(activity.offsetSeekBar.getProgress())
            } else if (seekBar == activity.rotationSeekBar) {
                activity.editor!!.setEraserRotation1(activity.rotationSeekBar.getProgress())
            } else if (seekBar == activity.aClearSeekBar) {
                activity.editor!!.setAutoClearPos(activity.aClearSeekBar.getProgress())
            } else if (seekBar == activity.rotationAClearSeekBar) {
                activity.editor!!.setAutoClearRotate(activity.rotationAClearSeekBar.getProgress())
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
