/*
 * Lists font styles as preview cards, one for each FontData. Position 0 always shows a localized
 * normal label. Every other position builds a preview of "Abc", choosing one of three ways from
 * that FontData's flags: languageSupport, then reverse, then a default. Only rows whose FontData
 * is isDefault get selectedColor text and a visible card. A click is passed through
 * ItemClickListener to listener with the position captured at bind time.
 */
package app.colorpicker.pager

import android.content.ContextWrapper
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardTextBaseBinding
import app.keyboard.ui.FontData
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys

class FontsAdapter(context: ContextWrapper, fontsData: ArrayList<FontData>) :
    RecyclerView.Adapter<FontsAdapter.FontViewHolder>() {

    val context = context
    val fontsData = fontsData
    var listener: OnItemClickListener? = null

    var selectedColor: Int = Color.parseColor("#FFFFFF")
    var unselectedColor = Utility.getDimColor(selectedColor)
    var resources = Utility.getLocalResource(context, false)



    override fun getItemCount(): Int {
        return fontsData.size
    }

    class FontViewHolder(
        val binding: CardTextBaseBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        var view = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<CardTextBaseBinding>(
                view, R.layout.row_keypad_fonts,
                parent, false
            )

        return FontViewHolder(binding)
    }


    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {

        // Position 0 ignores the flags of fontsData[0] and never goes through the styling below.
        var s =  if (position == 0) {
            resources.getString(R.string.text_normal)
        } else "Abc"

        if (position != 0) {
            val length: Int = s.length
            // languageSupport wraps each non-space character in prefix and postfix. With prefix
            // "[" and postfix "]", "Abc" becomes "[A][b][c]".
            if (fontsData[position].languageSupport) {
                var str2 = ""
                for (i in 0..<length) {
                    val str3 = "" + s[i]
                    // A single space is copied without prefix or postfix.
                    str2 = if (str3.contains(" ") && !str3.contains("\n")) {
                        str2 + s[i]
                    } else {
                        str2 + fontsData[position].prefix + s[i] + fontsData[position].postfix
                    }
                }
                s= str2
            } else if (fontsData[position].reverse) {
                var str42 = ""
                val i2 = length - 1
                for (i3 in i2 downTo 0) {
                    var found = false
                    // When visible is set, a character's index in PrefKeys.alphabet picks the
                    // entry at the same index of charactersArray. The two arrays must therefore be
                    // in the same order. optString returns an empty string instead of throwing
                    // when charactersArray is shorter.
                    if (fontsData[position].visible) {
                        val cc: Int = PrefKeys.alphabet.size
                        for (i5 in 0..<cc) {
                            if (PrefKeys.alphabet[i5] == "" + s[i3]) {
                                str42 += fontsData[position].charactersArray!!.optString(i5)
                                found = true
                                break
                            }
                        }
                    } else {
                        // Otherwise the character is searched for directly among the entries of
                        // charactersArray.
                        val jSONArray = fontsData[position].charactersArray
                        val tempLen = jSONArray!!.length()
                        for (j in 0..<tempLen) {
                            val charAt2 =
                                fontsData[position].charactersArray!!.optString(j)
                            if (charAt2 == "" + s[i3]) {
                                str42 += fontsData[position].charactersArray!!.optString(j)
                                found = true
                                break
                            }
                        }
                    }
                    // Characters with no match are copied unchanged, so the preview never loses a
                    // letter.
                    if (!found) {
                        str42 += s[i3]
                    }
                }
                s= str42
            } else {
                // The default case shows the first three entries of charactersArray, which must
                // not be null here. A missing entry adds an empty string.
                s = fontsData[position].charactersArray!!.optString(0) + fontsData[position].charactersArray!!.optString(1) + fontsData[position].charactersArray!!.optString(2)
            }
        }

        holder.binding.textView.text=s
        holder.binding.cardView.setCardBackgroundColor(selectedColor)
        var isDefault = fontsData[position].isDefault
        if (isDefault) {
            holder.binding.textView.setTextColor(selectedColor)
        } else {
            holder.binding.textView.setTextColor(unselectedColor)
        }

        val visibility = if (isDefault) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Non-default rows hide the card entirely, not just its colour.
        holder.binding.cardView.visibility = visibility

        // The position is fixed at bind time, so rows must be rebound after items move for clicks
        // to report the current index.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, holder))
    }

    /**
     * Receives the bound position of a clicked font row.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
