/*
 * Shows a strip of emoji tabs, one for each IntArray of code points in emojiCodes, each drawn as a
 * single character taken from its array. The tab at selectedPosition gets selectedColor text and a
 * visible indicator bar, and every other tab gets unselectedColor and no bar. Clicks go through
 * DispatchClickListener with type 0, which only passes the position to listener. This adapter
 * never changes selectedPosition itself, so the caller must set it and rebind for the highlight to
 * move.
 */
package app.colorpicker.pager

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
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

class EmojiTabAdapter(mContext: NewStylishKeyboard, pickerEmojis: ArrayList<IntArray>) :
    RecyclerView.Adapter<EmojiTabAdapter.EmojiViewHolder>() {

    val context = mContext
    val emojiCodes = pickerEmojis
    var selectedPosition = 0
    var listener: ItemSelectListener? = null

    var selectedColor: Int = Color.parseColor("#FFFFFF")
    /**
     * Derived once from the starting selectedColor, so assigning selectedColor later leaves this
     * value unchanged.
     */
    var unselectedColor: Int = Utility.getDimColor(selectedColor)


    class EmojiViewHolder(
        val binding: IndicatorBaseBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return emojiCodes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        var view = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<IndicatorBaseBinding>(
                view, R.layout.row_keypad_emoji_tab,
                parent, false
            )
        return EmojiViewHolder(binding)
    }


    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val codePoint = emojiCodes[position]
        var index = 0
        // The first value of a row picks which slot is shown: four listed values select slots 26,
        // 1, 4 and 5, and any other value selects slot 0. Each array must be long enough for its
        // slot; a row starting with 7376 needs at least 27 entries.
        when (emojiCodes[position][0]) {
            7376 -> {
                index = 26
            }
            5121 -> {
                index = 1
            }
            5760 -> {
                index = 4
            }
            8592 -> {
                index = 5
            }
            else -> {
                index = 0
            }
        }
        val singleCode = codePoint[index]
        // Character.toChars gives one or two UTF-16 chars, so code points above the basic plane
        // still show as one character. An invalid code point throws IllegalArgumentException.
        val pack = String(Character.toChars(singleCode))
        holder.binding.textView.setText(pack)

        if (selectedPosition == position) {
            holder.binding.textView.setTextColor(selectedColor)
        } else {
            holder.binding.textView.setTextColor(unselectedColor)
        }

        // The bar colour is set on every bind, so it follows the current selectedColor.
        holder.binding.indicatorView.setBackgroundColor(selectedColor)
        holder.binding.indicatorView.visibility = if (selectedPosition == position) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A new listener is attached on each bind, replacing the one from the row's previous use.
        holder.itemView.setOnClickListener(DispatchClickListener(this, holder, 0))
    }
}
