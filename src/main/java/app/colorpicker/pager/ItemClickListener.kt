/*
 * Handles clicks for FontsAdapter and StickerAdapter rows. Each public constructor fixes type to 0
 * or 1, so the casts in onClick always match the adapter that was passed in. A font click reports
 * the stored position to the adapter's listener. A sticker click starts loading that sticker,
 * unless its row already shows a loading view.
 */
package app.colorpicker.pager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.jalvilix.adapters.StickerAdapter

class ItemClickListener private constructor(
    val type: Int,
    val adapter: RecyclerView.Adapter<*>,
    val holder: RecyclerView.ViewHolder,
    val position: Int
) :
    View.OnClickListener {

    constructor(adapter: FontsAdapter, position: Int, holder: FontsAdapter.FontViewHolder) :
            this(0, adapter, holder, position)

    constructor(adapter: StickerAdapter, holder: StickerAdapter.StickerViewHolder, position: Int) :
            this(1, adapter, holder, position)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fontAdapter = adapter as FontsAdapter
                val holder1 = holder as FontsAdapter.FontViewHolder
                if (fontAdapter.listener != null) {
                    holder1.binding.textView
                    fontAdapter.listener!!.onItemClick(position)
                }
            }

            else -> {
                val fontAdapter = adapter as StickerAdapter
                val holder1 = holder as StickerAdapter.StickerViewHolder
                // A visible loadingView means this row is already loading, so a repeated click is
                // ignored.
                if (holder1.loadingView.visibility != View.VISIBLE) {
                    // Any earlier task is cancelled and the new one is stored in loadTask, so each
                    // adapter keeps at most one task through this path.
                    if (fontAdapter.loadTask != null) {
                        fontAdapter.loadTask!!.cancel(true)
                    }
                    // The file path comes from the holder's current adapterPosition, while the
                    // task receives the position captured when the listener was made.
                    val filePath =
                        fontAdapter.stickers[holder1.adapterPosition].getImage()
                    val frameLayout = holder1.loadingView
                    fontAdapter.loadTask =
                        fontAdapter.StickerLoadTask(frameLayout, filePath, position).apply {
                            execute()
                        }
                }

            }
        }
    }
}
