/*
 * A runnable meant for a background thread. It flood-fills the eraser view from one start pixel,
 * then posts a follow-up with the view and bitmap to the main thread.
 */
package app.erase.listeners

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import com.applovin.exoplayer2.b.i0_2
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseView

class PixelFillTask(
    private val bitmap: Bitmap?,
    private val startX: Int,
    private val startY: Int,
    private val eraser: EraseView
) : Runnable {
    override fun run() {
        try {
            val targetColor = bitmap!!.getPixel(startX, startY)
            // A fully transparent start pixel (0) is skipped. Exceptions such as a null bitmap or
            // an out-of-range point are swallowed, so the post below still runs.
            if (targetColor != 0) {
                eraser.floodFill(bitmap, Point(startX, startY), targetColor)
            }
        } catch (e: Exception) {
        }

        val handler = Handler(Looper.getMainLooper())
        handler.post(i0_2(6, eraser, bitmap))
    }
}
