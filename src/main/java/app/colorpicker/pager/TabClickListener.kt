/*
 * Handles clicks on tab rows of GifKeypadAdapter (type 0) or StickerTabAdapter (any other type),
 * casting adapter and holder to match the type.
 */
package app.colorpicker.pager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.jalvilix.adapters.StickerTabAdapter
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper

class TabClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val holder: RecyclerView.ViewHolder,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fontAdapter = adapter as GifKeypadAdapter
                val holder1 = holder as GifKeypadAdapter.GifViewHolder
                // GIF tabs ignore rapid clicks and clicks on the already-selected tab. Otherwise
                // they hand the current position to the adapter's select.
                if (!AdsHelper.isRapidClick() && fontAdapter.selectedPosition != holder1.getBindingAdapterPosition()) {
                    fontAdapter.select(holder1.getBindingAdapterPosition())
                }
            }

            else -> {
                val fontAdapter = adapter as StickerTabAdapter
                val holder1 = holder as StickerTabAdapter.TabViewHolder
                // Sticker tabs notify the listener on every click, including repeated clicks on
                // the same tab.
                if (fontAdapter.listener != null) {
                    fontAdapter.listener?.onItemSelected(holder1.getAdapterPosition())
                }
            }
        }
    }
}
