/*
 * Shows a list of Words as tappable suggestion rows, using ListAdapter with DiffUtil to work out
 * changes between submitted lists. Items are identified by their id for both stable ids and the
 * diff. Each row's text is tinted with the adapter's textColor. Taps go through ClickHandler type
 * 0, which forwards the row's current position to listener.
 */
package app.colorpicker.pager

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowSuggetionItemBinding
import app.jalvilix.adapters.ItemSelectListener
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words

class SuggestionAdapter :
    ListAdapter<Words, RecyclerView.ViewHolder>(DiffCallback()) {
    var listener: ItemSelectListener? = null
    var textColor = Color.parseColor("#FFFFFF")

    init {
        // Stable ids must be enabled before the adapter is attached, so this is done in init.
        // getItemId supplies each Words id.
        setHasStableIds(true)
    }

    /**
     * Widened to public so other classes can read an item by position.
     */
    public override fun getItem(position: Int): Words {
        return super.getItem(position)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SuggestionViewHolder -> {
                val suggestionItem = getItem(position)
                holder.binding.apply {
                    suggestionText.text = suggestionItem.word
                    // textColor is applied only on bind, so changing it later affects existing
                    // rows only after they are rebound.
                    suggestionText.setTextColor(textColor)
                    // The holder is passed instead of the position, so ClickHandler reads
                    // bindingAdapterPosition at tap time and stays correct after list updates
                    // shift the rows.
                    root.setOnClickListener(ClickHandler(0, this@SuggestionAdapter, holder))
                }
            }
        }
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context);
        val binding: RowSuggetionItemBinding =
            RowSuggetionItemBinding.inflate(layoutInflater, parent, false)
        return SuggestionViewHolder(binding)
    }

    inner class SuggestionViewHolder(val binding: RowSuggetionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class DiffCallback : DiffUtil.ItemCallback<Words>() {
        override fun areItemsTheSame(oldItem: Words, newItem: Words): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Words, newItem: Words): Boolean {
            // Contents are compared with ==, which uses Words' equals, and a false result causes
            // the row to be rebound.
            return oldItem == newItem
        }
    }

}
