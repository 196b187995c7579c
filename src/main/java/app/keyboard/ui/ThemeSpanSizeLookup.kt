/*
 * Gives items of adapter view type 0 in the theme grid a span size of 3, and all other items a
 * span size of 1.
 */
package app.keyboard.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.ThemeActivity

class ThemeSpanSizeLookup(private val activity: ThemeActivity) : GridLayoutManager.SpanSizeLookup()  {
    override fun getSpanSize(position: Int): Int {
        return when (activity.themeAdapter.getItemViewType(position)) {
            0 -> 3
            else -> 1
        }
    }
}
