package com.dorvivio.android.font.simprosys.stylishfonts.keyboard.adapter.kaomoji

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding
import app.jalvilix.adapters.ItemSelectListener
import app.keyboard.adapters.KeypadEmojiHandler
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

/**
 * The kaomoji pager: one page per category, each a grid of that category's kaomoji. A tap on a
 * kaomoji reports its index in the page to onItemSelectListener. emojiHandler is the grid of the
 * page bound last, so a theme change can recolour it at once.
 */
class InputStateHolder(
    private val keyboard: NewStylishKeyboard,
    private val categories: List<KaomojiItem>
) : RecyclerView.Adapter<InputStateHolder.PageViewHolder>() {
    var onItemSelectListener: ItemSelectListener? = null
    var textColor: Int = Color.WHITE
    var backgroundValue: String = "0"
    /**
     * The handler receives these values when a page is bound. Later changes reach only pages bound
     * afterwards, and emojiHandler.
     */
    var backgroundAlpha: Float = 255f
    var emojiHandler: KeypadEmojiHandler? = null

    class PageViewHolder(val binding: RecyclerBinding) : RecyclerView.ViewHolder(binding.root) {
        val recyclerView: RecyclerView = binding.recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = DataBindingUtil.inflate<RecyclerBinding>(
            LayoutInflater.from(keyboard), R.layout.row_view_pager_kaomoji, parent, false
        )
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // A holder can be recycled for another category, so each bind sets a fresh three-column
        // layout manager and handler.
        holder.recyclerView.layoutManager = GridLayoutManager(keyboard, 3)
        // A category with null items gives an empty page.
        val handler = KeypadEmojiHandler(keyboard, categories[position].items ?: emptyList())
        handler.color = textColor
        handler.backgroundValue = backgroundValue
        handler.alpha = backgroundAlpha
        handler.listener = object : ItemSelectListener {
            override fun onItemSelected(i: Int) {
                // The index counts within this page's items, not across all categories. The
                // listener must know which page is showing.
                onItemSelectListener?.onItemSelected(i)
            }
        }
        holder.recyclerView.adapter = handler
        emojiHandler = handler
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
