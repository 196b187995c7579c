/*
 * Runs after the keyboard preview is laid out. It gives icon2, icon3 and relativeA full width and
 * a height equal to the preview's measured height plus extraHeight.
 */
package app.keyboard.ui

import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity

class LayoutSizeListener(
    private val activity: CustomThemeActivity,
    private val extraHeight: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first makes the resize run only on the first layout pass, not
        // again on the passes the new params trigger.
        activity.getBinding().keyboardPreview.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val keyboardPreviewHeight = activity.getBinding().keyboardPreview.getMeasuredHeight()
        // -1 is MATCH_PARENT; a 600 px preview with extraHeight 40 gives each view a height of
        // 640.
        activity.getBinding().icon2.setLayoutParams(RelativeLayout.LayoutParams(-1, keyboardPreviewHeight + extraHeight))
        activity.getBinding().icon3.setLayoutParams(RelativeLayout.LayoutParams(-1, keyboardPreviewHeight + extraHeight))
        activity.getBinding().relativeA.setLayoutParams(RelativeLayout.LayoutParams(-1, keyboardPreviewHeight + extraHeight))
    }
}
