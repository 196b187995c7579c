/*
 * Pages of emoji for the keyboard: each item hosts its own RecyclerView grid whose SymbolAdapter
 * shows one IntArray of code points from emojiList. Taps in any grid reach listener.onEmojiClick
 * through EmojiSymbolForwarder, and selectedColor is copied into each grid adapter when its page
 * is bound.
 */
package app.colorpicker.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SymbolListBaseBinding
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

class EmojiAdapter(
    val context: NewStylishKeyboard,
    private var emojiList: ArrayList<IntArray>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnEmojiClickListener? = null
    private var inflater: LayoutInflater
    /**
     * Always true, so pages use 8 columns and the keyboard item layout; the 6 column branch is
     * never reached.
     */
    private val isKeyboard = true
    /**
     * Copied at bind time, so a later change affects only pages bound afterwards.
     */
    var selectedColor = 0

    interface OnEmojiClickListener {
        fun onEmojiClick(emoji: Int)
    }

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SymbolListBaseBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.row_view_pager_symbol, parent, false
        )
        return EmojiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val emojiVH = holder as EmojiViewHolder
        // A fresh layout manager and adapter are built on every bind, so a reused holder never
        // keeps the previous page's symbols.
        val columnSize = if (isKeyboard) {
            GridLayoutManager(context, 8)
        } else {
            GridLayoutManager(context, 6)
        }
        emojiVH.recyclerView.layoutManager = columnSize
        val emojiAdapter = SymbolAdapter(context, emojiList[position], isKeyboard)
        if (isKeyboard) emojiAdapter.selectedColor = selectedColor
        emojiAdapter.listener = EmojiSymbolForwarder(this)
        emojiVH.recyclerView.adapter = emojiAdapter
    }

    /**
     * One item per page, not per emoji.
     */
    override fun getItemCount(): Int {
        return emojiList.size
    }

    inner class EmojiViewHolder(itemView: SymbolListBaseBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        var recyclerView: RecyclerView = itemView.recyclerView
    }
}
