/*
 * Shows a list of kaomoji strings as cells inflated from row_kaomoji_item. Each cell gets the
 * caller-set text colour and a rounded background, which onBindViewHolder rebuilds on every bind
 * from backgroundValue and alpha. Callers set listener, color, backgroundValue and alpha before
 * the list binds, and later changes appear only on cells that are bound again. A tap reports the
 * holder's adapter position, not the string itself.
 */
package app.keyboard.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameTextBaseBinding
import app.jalvilix.adapters.ItemSelectListener
import com.dorvivio.android.font.simprosys.stylishfonts.R

/**
 * The kaomoji of one category in a grid; a tap reports the kaomoji's position to the listener.
 * Each cell takes the keys' fill (a colour, or "#a,#b" for a gradient) at the given alpha.
 */
class KeypadEmojiHandler(
    private val context: Context,
    val items: List<String>
) : RecyclerView.Adapter<KeypadEmojiHandler.EmojiViewHolder>() {
    var listener: ItemSelectListener? = null
    var color: Int = Color.WHITE
    /**
     * With a comma, each trimmed part goes through Color.parseColor as a gradient stop: "#FF0000,
     * #0000FF" gives a left-to-right red-to-blue fill, and an unparsable part makes parseColor
     * throw. Without a comma, the text is read as a decimal colour int, and anything else falls
     * back to transparent.
     */
    var backgroundValue: String = "0"
    /**
     * This is on the 0–255 scale and is truncated and clamped when applied, so 300f draws as 255
     * and -5f as 0.
     */
    var alpha: Float = 255f

    class EmojiViewHolder(val binding: FrameTextBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val binding = DataBindingUtil.inflate<FrameTextBaseBinding>(
            LayoutInflater.from(context), R.layout.row_kaomoji_item, parent, false
        )
        return EmojiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        holder.binding.textView.text = items[position]
        holder.binding.textView.setTextColor(color)
        val background = GradientDrawable()
        background.cornerRadius = 8f
        if (backgroundValue.contains(",")) {
            val stops = backgroundValue.split(",").map { Color.parseColor(it.trim()) }.toIntArray()
            background.colors = stops
            background.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        } else {
            background.setColor(backgroundValue.toIntOrNull() ?: Color.TRANSPARENT)
        }
        background.alpha = alpha.toInt().coerceIn(0, 255)
        holder.binding.frameLayout.background = background
        // The position is read at tap time, so a moved item reports its current index, or
        // NO_POSITION (-1) once the holder is detached.
        holder.itemView.setOnClickListener { listener?.onItemSelected(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
