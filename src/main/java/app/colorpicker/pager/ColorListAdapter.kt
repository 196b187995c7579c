/*
 * Shows a grid of round color swatches for one of four modes and marks the swatch that matches the
 * color saved in preferences. The constructor fills colors, and onBindViewHolder reads the saved
 * value for the mode, paints the swatch, decides whether to show the check mark and attaches a
 * click listener. selectedColor is shared between binding and ColorClickListener: the listener
 * writes a picked custom color into it and into preferences, then rebinds every row so the check
 * mark moves.
 */
package app.colorpicker.pager

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorPickerDialogBinding
import app.binding.RowSelectColorListBinding
import app.jalvilix.adapters.ItemSelectListener
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import kotlin.jvm.internal.Ref

class ColorListAdapter(val mode: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ItemSelectListener? = null
    var colors = ArrayList<String>()
    /**
     * Color int shown by the Custom swatch; 0 means not chosen yet, and the first bind of that
     * swatch replaces it with the saved color or white.
     */
    var selectedColor: Int = 0
    val transparentLabel = "Transparent"
    val customLabel = "Custom"

    init {
        colors.clear()
        // Mode 3 puts Transparent at position 0 and Custom at position 1 ahead of the solid colors
        // and leaves out gradients; every other mode gets solid colors followed by gradient
        // strings.
        if (mode == 3) {
            colors.add(transparentLabel)
            colors.add(customLabel)
        }
        colors.addAll(PrefKeys.solidColors)
        if (mode != 3) colors.addAll(PrefKeys.gradientColors)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RowSelectColorListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.row_select_color_list, parent, false
        )
        return ColorViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ColorViewHolder) {
            // Modes 1, 2 and 3 read fillColorKey, strokeColorKey and textColorKey with "_1"
            // appended, and any other mode reads backgroundColorKey; solid colors are stored as a
            // decimal color int string, gradients as the same comma string held in colors, and "0"
            // is the default when nothing is stored.
            val storedColor = when (mode) {
                1 -> PrefsHelper.getString(holder.context, PrefKeys.fillColorKey + "_1", "0")
                2 -> PrefsHelper.getString(holder.context, PrefKeys.strokeColorKey + "_1", "0")
                3 -> PrefsHelper.getString(holder.context, PrefKeys.textColorKey + "_1", "0")
                else -> PrefsHelper.getString(holder.context, PrefKeys.backgroundColorKey + "_1", "0")
            }
            // Entries are one color or two colors joined by a comma; trailing empty pieces are
            // dropped, so "a,b," still yields two parts and counts as a gradient.
            val colorArr = colors[position].split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val isGradient = colorArr.size > 1
            
            // Reset on every bind because holders are reused; only the Custom row turns it back
            // on.
            holder.binding.customIcon.visibility = View.GONE
            val colorSwatch = holder.binding.colorSwatch
            val context = holder.context
            
            // The two label rows are handled before parseColor, which would throw on their text.
            if (colors[position] == transparentLabel) {
                colorSwatch.setBackgroundResource(R.drawable.ic_transparent_color)
                colorSwatch.setColorFilter(AdsHelper.resolveThemeColor(context, R.attr.themeLabel))
            } else if (colors[position] == customLabel) {
                // A stored "-16777216" gives Color.BLACK here, while a stored "0" or null falls
                // back to Color.WHITE.
                if (selectedColor == 0) selectedColor = if (storedColor != null && storedColor != "0") storedColor.toInt() else Color.WHITE
                holder.binding.customIcon.visibility = View.VISIBLE
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(selectedColor, selectedColor)
                ).apply { shape = GradientDrawable.OVAL }
                colorSwatch.background = drawable
                holder.binding.customIcon.setColorFilter(AdsHelper.invertColor(selectedColor))
            } else {
                // A single color is drawn as a gradient from the color to itself
                val drawable = if (isGradient) {
                    // Only the first two parts are used; any further comma pieces are ignored.
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(Color.parseColor(colorArr[0]), Color.parseColor(colorArr[1]))
                    )
                } else {
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(Color.parseColor(colorArr[0]), Color.parseColor(colorArr[0]))
                    )
                }.apply { shape = GradientDrawable.OVAL }
                colorSwatch.background = drawable
            }
            
            // Position of the stored color, or -1 when this item is not the current selection
            val currentSelection = run re@{
                val index = position
                // In mode 0 no swatch is checked while the stored font index equals
                // PrefKeys.defaultFontIndex, and in mode 3 none is checked while the flagKey
                // preference is true.
                if (mode == 0 && PrefsHelper.getInt(context, 1, PrefKeys.fontIndexKey + "_1") == PrefKeys.defaultFontIndex) return@re -1
                if (mode == 3 && PrefsHelper.getBoolean(context, PrefKeys.flagKey + "_1", false)) return@re -1
                
                if (isGradient) {
                    try {
                        // Gradients match by exact string, so any difference in spacing or letter
                        // case from the stored value counts as no match.
                        if (colors[index] != storedColor) return@re -1
                    } catch (e: Exception) { return@re -1 }
                } else {
                    try {
                        // Transparent matches only a stored "0"; with any other stored value it
                        // reaches parseColor, which throws, and the catch returns -1. Custom is
                        // never checked. A solid entry matches when its parsed int equals the
                        // stored int, e.g. "#FF0000" parses to -65536 and matches a stored
                        // "-65536".
                        if (!(colors[index] == transparentLabel && storedColor == "0")) {
                            if (colors[index] == customLabel) return@re -1
                            // A null or non-numeric stored value throws here and is treated as no
                            // match.
                            if (Color.parseColor(colorArr[0]) != storedColor!!.toInt()) return@re -1
                        }
                    } catch (e: Exception) { return@re -1 }
                }
                index
            }
            
            val selectedCheck = holder.binding.selectedCheck
            if (position == currentSelection) {
                // Transparent has no parseable color, so its check tint is derived from white;
                // gradients use their first color.
                val checkColor = if (colors[position] == transparentLabel) Color.WHITE else Color.parseColor(colorArr[0])
                selectedCheck.setColorFilter(AdsHelper.invertColor(checkColor))
                selectedCheck.visibility = View.VISIBLE
            } else {
                selectedCheck.visibility = View.GONE
            }
            // A new listener is made per bind and receives this row's already split color parts.
            holder.itemView.setOnClickListener(ColorOptionClickListener(this, holder, colorArr))
        }
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    /**
     * Keeps the parent's context so click listeners can read and write preferences through the
     * holder.
     */
    inner class ColorViewHolder(val context: Context, val binding: RowSelectColorListBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Nested rather than inner, so the adapter is passed in; selectedColorRef is read only at
     * click time and holds whatever value was last written to it.
     */
    class ColorClickListener(
        private val dialog: Dialog,
        private val binding: ColorPickerDialogBinding,
        private val adapter: ColorListAdapter,
        private val selectedColorRef: Ref.IntRef,
        private val holder: RecyclerView.ViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (AdsHelper.isRapidClick()) return
            // The dialog is dismissed on every accepted click, but the color is applied only when
            // the clicked view is binding.valueText.
            dialog.dismiss()
            if (view === binding.valueText) {
                adapter.selectedColor = selectedColorRef.element
                // The cast throws if the holder is not a ColorViewHolder.
                val holderHex = holder as ColorListAdapter.ColorViewHolder
                // Saved as a decimal string, the format onBindViewHolder parses back with toInt;
                // clearing flagKey stops mode 3 from suppressing the check mark.
                PrefsHelper.putString(holderHex.context, PrefKeys.textColorKey + "_1", adapter.selectedColor.toString())
                PrefsHelper.putBoolean(holderHex.context, PrefKeys.flagKey + "_1", false)
                // Full rebind because the previously checked row can be anywhere in the list.
                adapter.notifyDataSetChanged()
                adapter.listener?.onItemSelected(holderHex.bindingAdapterPosition)
            }
        }
    }
}
