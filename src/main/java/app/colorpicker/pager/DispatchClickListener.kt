/*
 * Handles clicks on tab and filter rows, picking the branch by type: 0 means an EmojiTabAdapter
 * row and any other value means a FilterAdapter row. The adapter and holder are cast to match, so
 * a mismatched pair throws ClassCastException on the first click.
 */
package app.colorpicker.pager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.jalvilix.adapters.FilterAdapter
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper

class DispatchClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val holder: RecyclerView.ViewHolder,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fontAdapter = adapter as EmojiTabAdapter
                val holder1 = holder as EmojiTabAdapter.EmojiViewHolder
                // Rapid clicks and clicks on the tab that is already selected are ignored. The
                // position is read when the click happens, not when the row was bound.
                if (!AdsHelper.isRapidClick() && fontAdapter.selectedPosition != holder1.getBindingAdapterPosition()) {
                    if (fontAdapter.listener != null) {
                        fontAdapter.listener!!.onItemSelected(holder1.getBindingAdapterPosition())
                    }
                }
            }

            else -> {
                val fontAdapter = adapter as FilterAdapter
                val holder1 = holder as FilterAdapter.FilterViewHolder
                if (fontAdapter.listener != null) {
                    // Unlike emoji tabs, filter rows notify on every click, with no rapid-click or
                    // same-position check.
                    fontAdapter.listener?.onItemSelected(holder1.getAdapterPosition())
                }
            }
        }
    }

}
