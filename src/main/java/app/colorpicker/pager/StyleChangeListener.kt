/*
 * Saves colors the user picks on StylePagerAdapter's PicColorHolder page, marks the style type as
 * a picked color, and then notifies the adapter's changeListener with -1.
 */
package app.colorpicker.pager

import androidx.recyclerview.widget.RecyclerView
import top.defaults.colorpicker.ColorObserver
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

class StyleChangeListener(
    val viewHolder: RecyclerView.ViewHolder,
    val owner: StylePagerAdapter
) : ColorObserver {
    override fun onColor(color: Int, fromUser: Boolean, finished: Boolean) {
        if (fromUser) {
            // The viewHolder must be a PicColorHolder, or this cast throws.
            val holder = viewHolder as StylePagerAdapter.PicColorHolder
            PrefsHelper.putString(
                holder.context,
                PrefKeys.STYLE_COLOR.plus("_1"),
                color.toString()
            )
            // The same color is written to both the primary and the secondary style keys.
            PrefsHelper.putString(
                holder.context,
                PrefKeys.SECONDARY_STYLE_COLOR.plus("_1"),
                color.toString()
            )
            // As in the other putInt calls, the value comes before the key:
            // TYPE_STYLE_PICKED_COLOR is stored under STYLE_TYPE plus "_1".
            PrefsHelper.putInt(
                holder.context,
                PrefKeys.TYPE_STYLE_PICKED_COLOR,
                PrefKeys.STYLE_TYPE.plus("_1")
            )
            owner.changeListener?.onItemSelected(-1)
        }
    }
}
