/*
 * Smooth-scrolls a RecyclerView to a target item by the offset AdsHelper.getViewCenterOffset
 * computes for each axis the layout manager can scroll. It uses a slower-than-default per-pixel
 * speed.
 */
package app.keyboard.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper

class SnapScroller(
    private val layoutManager: RecyclerView.LayoutManager,
    context: Context?
) : LinearSmoothScroller(context) {

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
        val iArr = IntArray(2)
        val q = layoutManager
        if (q.canScrollHorizontally()) {
            iArr[0] = AdsHelper.getViewCenterOffset(q, targetView, OrientationHelper.createHorizontalHelper(q))
        }
        if (q.canScrollVertically()) {
            iArr[1] = AdsHelper.getViewCenterOffset(q, targetView, OrientationHelper.createVerticalHelper(q))
        }
        // The larger absolute offset sets the duration; for example, dx 300 and dy -500 give 500
        // pixels for calculateTimeForDeceleration.
        val i = iArr[0]
        val i2 = iArr[1]
        val xAbs = Math.abs(i)
        val yAbs = Math.abs(i2)
        val iK = calculateTimeForDeceleration(if (xAbs < yAbs) yAbs else xAbs)
        // A zero time, as when both offsets are 0, skips updating the action.
        if (iK > 0) {
            val interpolator = mDecelerateInterpolator
            action.update(i, i2, iK, interpolator)
        }
    }

    /**
     * This gives 70 ms per inch of screen. At 420 dpi each pixel takes about 0.167 ms, so a 500 px
     * scroll costs about 84 ms before the deceleration adjustment.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 70.0f / displayMetrics.densityDpi
    }
}
