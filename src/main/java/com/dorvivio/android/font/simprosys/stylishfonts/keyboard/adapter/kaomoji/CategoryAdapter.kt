/*
 * Each kaomoji category becomes one tab cell from row_keypad_emoji_tab. The cell shows the
 * category's first kaomoji, or its type when it has none. The owner sets selectedPosition, color
 * and colorHex and then rebinds the tabs. A tap only reports the tab's adapter position to
 * onItemSelectListener; the adapter itself never changes selectedPosition.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard.adapter.kaomoji

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.IndicatorBaseBinding
import app.jalvilix.adapters.ItemSelectListener
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility

/**
 * The kaomoji category strip: one tab per category; the selected tab is drawn in color with an
 * indicator, the others in the dimmed colorHex. A tap reports the tab to the listener.
 */
class CategoryAdapter(private val categories: List<KaomojiItem>) :
    RecyclerView.Adapter<CategoryAdapter.TabViewHolder>() {
    var onItemSelectListener: ItemSelectListener? = null
    var selectedPosition = 0
    var color: Int = Color.WHITE
    /**
     * Worked out once from the starting white, so assigning color later leaves colorHex unchanged
     * unless it is set too.
     */
    var colorHex: Int = Utility.getDimColor(color)

    class TabViewHolder(val binding: IndicatorBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val binding = DataBindingUtil.inflate<IndicatorBaseBinding>(
            LayoutInflater.from(parent.context), R.layout.row_keypad_emoji_tab, parent, false
        )
        return TabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val category = categories[position]
        // Both a null and an empty items list fall back to the type name.
        holder.binding.textView.text = category.items?.firstOrNull() ?: category.type
        holder.binding.textView.setTextColor(if (selectedPosition == position) color else colorHex)
        // Every tab's indicator gets the colour; only its visibility marks the selected tab.
        holder.binding.indicatorView.setBackgroundColor(color)
        holder.binding.indicatorView.visibility = if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // Read at tap time rather than captured from position, because rows can move after
            // binding. NO_POSITION, during removal or relayout, is ignored.
            val tab = holder.bindingAdapterPosition
            if (tab != RecyclerView.NO_POSITION) onItemSelectListener?.onItemSelected(tab)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
