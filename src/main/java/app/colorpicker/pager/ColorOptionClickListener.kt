/*
 * Handles a tap on one entry of ColorListAdapter's color list, writes the choice into preferences
 * through PrefsHelper, and then refreshes the adapter and notifies its listener. The entry's text
 * decides the path. The adapter's transparentLabel resets the background, its customLabel opens a
 * color picker dialog, and any other entry is read as a comma-separated color string. For plain
 * entries, adapter.mode selects which preference keys (all suffixed "_1") receive the value. The
 * constructor's colorArray decides whether the raw entry or a single parsed color is stored. In
 * the dialog, ColorChangeListener and ColorListAdapter.ColorClickListener share one Ref.IntRef, so
 * the confirm handler sees the last settled color.
 */
package app.colorpicker.pager

import android.app.Dialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorPickerDialogBinding
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import kotlin.jvm.internal.Ref

class ColorOptionClickListener(
    private val adapter: ColorListAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val colorArray: Array<String>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Rapid repeat taps are ignored on every path, including the one that opens the dialog.
        if (!AdsHelper.isRapidClick()) {
            // The cast assumes the adapter creates only ColorViewHolder rows. Its context is used
            // for both the preferences and the dialog.
            val colorHolder = holder as ColorListAdapter.ColorViewHolder
            // Rows are matched by comparing their string with the adapter's label strings, so an
            // entry equal to a label always takes that label's branch.
            if (adapter.colors[holder.bindingAdapterPosition] == adapter.transparentLabel) {
                // Transparent stores "0" as the background color and false under the
                // BG_TRANSPARENT key.
                PrefsHelper.putString(
                    colorHolder.context,
                    PrefKeys.BG_COLOR.toString() + "_1",
                    "0"
                )
                PrefsHelper.putBoolean(
                    colorHolder.context,
                    PrefKeys.BG_TRANSPARENT.toString() + "_1",
                    false
                )
                // Refreshes all rows, then reports the tapped position to the listener if one is
                // set.
                adapter.notifyDataSetChanged()
                adapter.listener?.onItemSelected(holder.bindingAdapterPosition)
            } else if (adapter.colors[holder.bindingAdapterPosition] == adapter.customLabel) {
                val binding: ColorPickerDialogBinding =
                    ColorPickerDialogBinding.inflate(LayoutInflater.from(colorHolder.context))
                val dialog = Dialog(colorHolder.context)
                // Touches outside the dialog do not close it.
                dialog.setCanceledOnTouchOutside(false)
                dialog.requestWindowFeature(1)
                dialog.setContentView(binding.root)
                // The window background is made transparent, so only the inflated layout is drawn.
                dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                val mBrightnessSlider = binding.brightnessSlider
                val mColorWheel = binding.colorWheel
                // Both sliders are bound to the wheel. The alpha slider is bound but hidden, so
                // the user cannot change alpha from this dialog.
                mBrightnessSlider.bind(mColorWheel)
                val mAlphaSlider = binding.alphaSlider
                mAlphaSlider.bind(mColorWheel)
                mAlphaSlider.setVisibility(View.GONE)
                // The wheel and the shared ref both start at the adapter's current color, so
                // confirming without touching the picker keeps the existing color.
                mColorWheel.setColor(adapter.selectedColor, false)
                val selectedColor = Ref.IntRef()
                selectedColor.element = adapter.selectedColor
                // One listener subscribes to all three widgets, so every settled change lands in
                // the same IntRef that ColorClickListener was given.
                val listener = ColorChangeListener(selectedColor)
                mColorWheel.subscribe(listener)
                mBrightnessSlider.subscribe(listener)
                mAlphaSlider.subscribe(listener)
                binding.setClickListener(
                    ColorListAdapter.ColorClickListener(
                        dialog,
                        binding,
                        adapter,
                        selectedColor,
                        holder
                    )
                )
                val window: Window? = dialog.getWindow()
                // Dims the content behind the dialog; 0 would mean no dimming and 1 full dimming.
                window?.setDimAmount(0.7f)
                dialog.show()
            } else {
                // comma separated color list; only the first entry is used for a single color
                val data = adapter.colors[holder.bindingAdapterPosition].split(
                    ",".toRegex()
                ).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Multi-color storage depends on the constructor's colorArray, not on how many parts
            // the tapped entry split into. Every row of one list therefore uses the same storage
            // format.
            val isMultiColor =colorArray.size>1
                if(isMultiColor){
                    // In multi-color mode the raw entry string is stored unchanged, so the
                    // comma-separated text is kept whole.
                    when (adapter.mode) {
                        3 -> {
                           // Mode 3 writes the same background keys as the transparent branch and
                           // clears the transparent flag.
                           PrefsHelper.putString(colorHolder.context, PrefKeys.BG_COLOR.toString() + "_1", adapter.colors[holder.bindingAdapterPosition])
                           PrefsHelper.putBoolean(colorHolder.context, PrefKeys.BG_TRANSPARENT.toString() + "_1", false)
                        }
                        // Modes 1 and 2 each store the same string under two keys next to a putInt
                        // call. The else branch covers every other mode value.
                        1 -> {
                            PrefsHelper.putInt(colorHolder.context,
                                PrefKeys.BASE_LINK,
                                PrefKeys.BASE_COLOR.toString() + "_1")
                            PrefsHelper.putString(colorHolder.context,
                                PrefKeys.BASE_ALT.toString() + "_1",
                                adapter.colors[holder.bindingAdapterPosition])
                            PrefsHelper.putString(colorHolder.context,
                                PrefKeys.BASE_ALT2.toString() + "_1",
                                adapter.colors[holder.bindingAdapterPosition])
                        }
                        2 -> {
                            PrefsHelper.putInt(colorHolder.context,
                                PrefKeys.SHADOW_LINK,
                                PrefKeys.SHADOW_COLOR.toString() + "_1")
                            PrefsHelper.putString(colorHolder.context,
                                PrefKeys.STROKE_COLOR.toString() + "_1",
                                adapter.colors[holder.bindingAdapterPosition])
                            PrefsHelper.putString(colorHolder.context,
                                PrefKeys.STROKE_LINK.toString() + "_1",
                                adapter.colors[holder.bindingAdapterPosition])
                        }
                        else -> {
                           PrefsHelper.putString(colorHolder.context,
                                PrefKeys.backgroundValue.toString() + "_1",
                               adapter.colors[holder.bindingAdapterPosition])
                            PrefsHelper.putInt(colorHolder.context,
                                PrefKeys.TEXT_COLOR_LINK,
                                PrefKeys.TEXT_COLOR_ALT.toString() + "_1")
                        }
                    }
                }else{
                    // Single-color mode stores only the first part, converted by Color.parseColor
                    // into its signed ARGB int written in decimal. For example, "#FFFFFF" becomes
                    // "-1". A string that cannot be parsed makes parseColor throw
                    // IllegalArgumentException.
                    when (adapter.mode) {
                        3 -> {
                            PrefsHelper.putString(colorHolder.context, PrefKeys.BG_COLOR.toString() + "_1", Color.parseColor(data[0]).toString())
                            PrefsHelper.putBoolean(colorHolder.context, PrefKeys.BG_TRANSPARENT.toString() + "_1", false)
                        }
                        1 -> {
                            PrefsHelper.putInt(colorHolder.context,
                                PrefKeys.OVERLAY_COLOR,
                                PrefKeys.BASE_COLOR.toString() + "_1")
                            PrefsHelper.putString(colorHolder.context,
                                PrefKeys.BASE_ALT.toString() + "_1",
                                Color.parseColor(data[0]).toString())
                            PrefsHelper.putString(colorHolder.context,
                                PrefKeys.BASE_ALT2.toString() + "_1",
                                Color.parseColor(data[0]).toString())
                        }
                        2 -> {
                            PrefsHelper.putInt(colorHolder.context,
                                PrefKeys.OVERLAY_ALT,
                                PrefKeys.SHADOW_COLOR.toString() + "_1")
                            PrefsHelper.putString(colorHolder.context,
                                PrefKeys.STROKE_COLOR.toString() + "_1",
                                Color.parseColor(data[0]).toString())
                            PrefsHelper.putString(colorHolder.context,
                                PrefKeys.STROKE_LINK.toString() + "_1",
                                Color.parseColor(data[0]).toString())
                        }
                        else -> {
                            PrefsHelper.putString(colorHolder.context,
                                PrefKeys.backgroundValue.toString() + "_1",
                                Color.parseColor(data[0]).toString())
                            PrefsHelper.putInt(colorHolder.context,
                                PrefKeys.OVERLAY_LINK,
                                PrefKeys.TEXT_COLOR_ALT.toString() + "_1")
                        }
                    }
                }

                // Both non-dialog paths end by redrawing all rows and reporting the tapped
                // position; the dialog path does neither here.
                adapter.notifyDataSetChanged()
                adapter.listener?.onItemSelected(holder.bindingAdapterPosition)
            }
        }
    }
}
