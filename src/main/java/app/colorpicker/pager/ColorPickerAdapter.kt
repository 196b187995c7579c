/*
 * Drives a three-page color picker made of a palette list, a color wheel with brightness and alpha
 * sliders, and an opacity card with a seek bar. The view type is the position itself, so
 * onCreateViewHolder maps 0 to the palette, 1 to the wheel and 2 to the card. Each page restores
 * its state on bind from PrefsHelper values whose keys end in "_1". The listeners it attaches
 * write changes back under the same keys, then call colorListener or themeListener with -1.
 */
package app.colorpicker.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardSeekBarBinding
import app.binding.ColorPickerBinding
import app.binding.RecyclerBaseBinding
import app.jalvilix.adapters.ItemSelectListener
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

class ColorPickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives -1 after a user-made wheel color change or any opacity change, and is handed to
     * each new palette adapter on bind.
     */
    var colorListener: ItemSelectListener? = null
    var themeListener: ItemSelectListener? = null
    /**
     * Returning the position gives each page its own view type, so RecyclerView never recycles a
     * holder from one page into another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount() = 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ColorViewHolder) {
            holder.binding.apply {
                // The alpha slider is hidden but still bound to the wheel and subscribed, so it
                // reports to the same listener as the other two.
                alphaSlider.visibility = View.GONE
                brightnessSlider.bind(colorWheel)
                alphaSlider.bind(colorWheel)

                // One listener serves the wheel and both sliders, and it saves only changes whose
                // fromUser is true.
                val colorListener = ColorWheelListener(holder, this@ColorPickerAdapter)
                colorWheel.subscribe(colorListener)
                brightnessSlider.subscribe(colorListener)
                alphaSlider.subscribe(colorListener)

                val typeColor = PrefKeys.BACKGROUND_TYPE.plus("_1")
                val typeSingle = PrefsHelper.getInt(
                    holder.context, 1, typeColor
                )
                // The saved color is restored only when the background type holds
                // TYPE_PICKED_COLOR, which ColorWheelListener writes under this same key.
                if (typeSingle == PrefKeys.TYPE_PICKED_COLOR) {
                    // A null value or a string that fails toInt ends in the empty catch, and the
                    // wheel keeps its current color.
                    try {
                        (holder as ColorViewHolder).binding.colorWheel.setColor(
                            PrefsHelper.getString(
                                holder.context,
                                PrefKeys.PICKED_COLOR.plus("_1"),
                                "0"
                            )!!.toInt(), false
                        )
                    } catch (_: Exception) {
                    }
                }
            }
        } else if (holder is ImagePickViewHolder) {
            holder.binding.apply {
                cardView.setOnClickListener {
                    themeListener?.onItemSelected(-1)
                }

                val selectedOpacity =
                    PrefsHelper.getString(
                        holder.context,
                        PrefKeys.BACKGROUND_OPACITY.plus("_1"),
                        "0"
                    )!!.toFloat()
                // Opacity is stored as 0..1 and shown on a 0..255 seek bar
                seekBar.progress =
                    (selectedOpacity / (1f - 0f) * 255).toInt()
                // Worked example: a stored 0.5 gives progress 127, because 127.5 is truncated, and
                // saving 127 back stores about 0.498.
                seekBar.setOnSeekBarChangeListener(OpacityChangeListener(holder, this@ColorPickerAdapter))
            }
        } else if (holder is PaletteViewHolder) {
            // A new palette adapter is created on every bind and given the colorListener current
            // at that moment.
            val colorAdapter = ColorListAdapter(0)
            holder.binding.recyclerView.adapter = colorAdapter
            colorAdapter.listener = colorListener
        }
    }

    /**
     * The viewHolder passed in must be an ImagePickViewHolder, because onProgressChanged casts it.
     */
    class OpacityChangeListener(
        val viewHolder: RecyclerView.ViewHolder,
        val owner: ColorPickerAdapter
    ) : SeekBar.OnSeekBarChangeListener {
        /**
         * Runs on every progress change, whether or not the user made it, and saves progress
         * divided by 255 as a string, so 255 saves "1.0" and 0 saves "0.0". It then notifies
         * colorListener, not themeListener, with -1.
         */
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            val context = (viewHolder as ImagePickViewHolder).context
            PrefsHelper.putString(
                context,
                PrefKeys.BACKGROUND_OPACITY.plus("_1"), ((progress / 255f * (1f - 0f)) + 0f).toString()
            )
            owner.colorListener?.onItemSelected(-1)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val bindingHolder = ColorPickerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ColorViewHolder(parent.context, bindingHolder)
            }
            2 -> {
                val bindingHolder = CardSeekBarBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ImagePickViewHolder(parent.context, bindingHolder)
            }
            else -> {
                val bindingHolder = RecyclerBaseBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                PaletteViewHolder(parent.context, bindingHolder)
            }
        }
    }

    inner class PaletteViewHolder(
        val context: Context,
        val binding: RecyclerBaseBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    inner class ImagePickViewHolder(
        val context: Context,
        val binding: CardSeekBarBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    inner class ColorViewHolder(
        val context: Context,
        val binding: ColorPickerBinding
    ) :
        RecyclerView.ViewHolder(binding.root)
}
