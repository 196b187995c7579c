/*
 * Saves colors the user picks on the wheel or its sliders into the keys that ColorPickerAdapter
 * reads back on bind.
 */
package app.colorpicker.pager

import androidx.recyclerview.widget.RecyclerView
import top.defaults.colorpicker.ColorObserver
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

class ColorWheelListener(
    val viewHolder: RecyclerView.ViewHolder,
    val owner: ColorPickerAdapter
) : ColorObserver {
    override fun onColor(color: Int, fromUser: Boolean, finished: Boolean) {
        if (fromUser) {
            val holder = viewHolder as ColorPickerAdapter.ColorViewHolder
            // The color is stored as its signed decimal Int, so opaque red 0xFFFF0000 becomes
            // "-65536", and toInt in the adapter turns it back into the same color.
            PrefsHelper.putString(
                holder.context,
                PrefKeys.PICKED_COLOR.plus("_1"), color.toString()
            )
            // Marking the background type as a picked color makes the adapter restore this color
            // on its next bind.
            PrefsHelper.putInt(holder.context, PrefKeys.TYPE_PICKED_COLOR, PrefKeys.BACKGROUND_TYPE.plus("_1"))
            owner.colorListener?.onItemSelected(-1)
        }
    }
}
