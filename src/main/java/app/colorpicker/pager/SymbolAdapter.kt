/*
 * Lists one page of symbols, each stored as a Unicode code point, as tappable text cells.
 * isKeyboard picks the item layout and the text color: the keyboard form uses selectedColor, the
 * other form uses black. Each bind attaches a SymbolClickListener that reports the cell's code
 * point to listener.
 */
package app.colorpicker.pager

import android.animation.AnimatorInflater
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvivio.android.font.simprosys.stylishfonts.R

class SymbolAdapter(
    private val context: Context,
    val symbols: IntArray,
    private val isKeyboard: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnSymbolClickListener? = null
    /**
     * Raw ARGB int passed to setTextColor; its default 0 is a fully transparent color.
     */
    var selectedColor: Int = 0

    interface OnSymbolClickListener {
        fun onSymbolClick(symbol: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (isKeyboard) {
            LayoutInflater.from(context).inflate(
                R.layout.row_view_pager_symbol_item_keyboard, parent, false
            )
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.row_view_pager_symbol_item, parent, false
            )
        }
        return SymbolViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val symbolVH = holder as SymbolViewHolder
        if (isKeyboard) symbolVH.textView.setTextColor(selectedColor)
        else symbolVH.textView.setTextColor(ContextCompat.getColor(context, android.R.color.black))
        // Character.toChars turns a code point above 0xFFFF into a two-char surrogate pair, so
        // such symbols still render as one glyph.
        symbolVH.textView.text = String(Character.toChars(symbols[position])) + ""
        // The tap animator is loaded anew on every bind rather than shared between cells.
        symbolVH.itemView.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.view_tap_anim)

        symbolVH.itemView.setOnClickListener(SymbolClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return symbols.size
    }

    inner class SymbolViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Both item layouts must contain txtSymbol; otherwise the !! throws when the holder is
         * created.
         */
        var textView: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.txtSymbol)!!
    }
}
