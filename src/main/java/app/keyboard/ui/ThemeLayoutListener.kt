/*
 * Once the keyboard preview has been laid out, sets the two background images and the two
 * container layouts to full parent width (-1 is MATCH_PARENT). Their height becomes the preview's
 * measured height plus additionalHeight.
 */
package app.keyboard.ui

import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.ThemeActivity

class ThemeLayoutListener(private val activity: ThemeActivity, private val additionalHeight: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first makes this run only once; otherwise the new layout params
        // would start another layout pass and call it again.
        activity.binding.keyboardPreview.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val height = activity.binding.keyboardPreview.measuredHeight

        val backgroundParams = RelativeLayout.LayoutParams(-1, height + additionalHeight)
        activity.binding.backgroundImage.layoutParams = backgroundParams

        val overlayParams = RelativeLayout.LayoutParams(-1, height + additionalHeight)
        activity.binding.backgroundOverlayImage.layoutParams = overlayParams

        val secondParams = RelativeLayout.LayoutParams(-1, height + additionalHeight)
        activity.binding.rlSecond.layoutParams = secondParams

        val firstParams = RelativeLayout.LayoutParams(-1, height + additionalHeight)
        activity.binding.rlFirst.layoutParams = firstParams
    }
}
