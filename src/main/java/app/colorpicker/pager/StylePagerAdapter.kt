/*
 * Builds the four pages of a key-styling pager: page 0 is a color list, page 1 a color wheel, page
 * 2 a shape choice with two seek bars, and page 3 a shadow color list with an opacity bar. The
 * view type equals the position, so onCreateViewHolder picks the layout and onBindViewHolder
 * restores each page from preferences with keys ending in "_1" and attaches its listeners. On the
 * shape and shadow pages, each change is written to preferences first and then reported through
 * changeListener with -1. Those two pages set their seek bar positions before the bar listeners
 * are given to the binding.
 */
package app.colorpicker.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorOpacityBinding
import app.binding.ColorPickerBinding
import app.binding.RecyclerBaseBinding
import app.binding.SeekBarPanelBinding
import app.task.ObservableHolder
import app.jalvilix.adapters.ItemSelectListener
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

class StylePagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list and shadow pages copy this reference into their ColorListAdapter when bound, while
     * the click and seek bar listeners read it from the adapter on each event, so a later
     * reassignment reaches only the latter.
     */
    var changeListener: ItemSelectListener? = null

    override fun getItemViewType(position: Int): Int {
        // Position equals type: 0 falls to the list layout, 1 is the wheel, 2 the shape panel and
        // 3 the shadow panel.
        return position
    }

    override fun getItemCount(): Int {
        return 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                var binding =
                    DataBindingUtil.inflate<ColorPickerBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.row_view_pager_pic_color,
                        parent,
                        false
                    )
                PicColorHolder(parent.context, binding)
            }
            2 -> {
                var binding =
                    DataBindingUtil.inflate<SeekBarPanelBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.row_view_pager_key_shape,
                        parent,
                        false
                    )
                ShapeHolder(parent.context, binding)
            }
            3 -> {
                var binding =
                    DataBindingUtil.inflate<ColorOpacityBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.row_view_pager_key_shadow,
                        parent,
                        false
                    )
                ShadowHolder(parent.context, binding)
            }
            else -> {
                var binding =
                    DataBindingUtil.inflate<RecyclerBaseBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.row_view_pager_select_color,
                        parent,
                        false
                    )
                SelectColorHolder(parent.context, binding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is PicColorHolder) {
            val panelBinding = viewHolder.binding
            panelBinding.alphaSlider.visibility = View.GONE
            panelBinding.brightnessSlider.bind(panelBinding.colorWheel)
            panelBinding.alphaSlider.bind(panelBinding.colorWheel)
            // One StyleChangeListener, given the holder and this adapter, is subscribed to the
            // wheel and both sliders.
            val listener = StyleChangeListener(viewHolder, this)
            panelBinding.colorWheel.subscribe(listener)
            panelBinding.brightnessSlider.subscribe(listener)
            panelBinding.alphaSlider.subscribe(listener)
            // Uses the keyColorType and keyPickedColor keys rather than the colorType keys that
            // PicPagerAdapter writes, so the key color is stored separately.
            val key = PrefKeys.keyColorType + "_1"
            val type = PrefsHelper.getInt(viewHolder.context, 1, key)
            // The color is restored only when the stored type equals keyColorTypePicked; the wheel
            // gets false as its second argument, and a parse failure leaves the wheel at its
            // default.
            if (type == PrefKeys.keyColorTypePicked) {
                try {
                    val color = PrefsHelper.getString(viewHolder.context, PrefKeys.keyPickedColor + "_1", "0")!!.toInt()
                    viewHolder.binding.colorWheel.setColor(color, false)
                } catch (e: Exception) {
                    // no valid stored color, the wheel keeps its default
                }
            }
        } else if (viewHolder is ShapeHolder) {
            // Every cast below assumes the holder's observable is an ObservableInt; any other type
            // would make them throw ClassCastException.
            val selection = ObservableHolder(5)
            val binding = viewHolder.binding
            binding.viewModel = selection
            val key = PrefKeys.keyShape + "_1"
            val value = PrefsHelper.getInt(viewHolder.context, 1, key)
            (selection.observable as ObservableInt).set(value)
            val listener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A rapid repeat click returns before anything is stored or reported.
                    if (AdsHelper.isRapidClick()) return
                    val binding = viewHolder.binding
                    // The right, left and center panels select 1, 2 and 3. A click from any other
                    // view keeps the current value, but it is still written and reported.
                    if (v == binding.rightPanel) {
                        (selection.observable as ObservableInt).set(1)
                    } else if (v == binding.leftPanel) {
                        (selection.observable as ObservableInt).set(2)
                    } else if (v == binding.centerPanel) {
                        (selection.observable as ObservableInt).set(3)
                    }
                    PrefsHelper.putInt(viewHolder.context, (selection.observable as ObservableInt).get(), PrefKeys.keyShape + "_1")
                    changeListener?.onItemSelected(-1)
                }
            }
            binding.setClickListener(listener)
            // Both values are stored as strings and parsed as Float before truncation, so "15" and
            // "15.0" both give progress 15; "255" and "15" are the fallback strings.
            val shadow = PrefsHelper.getString(viewHolder.context, PrefKeys.keyOpacity + "_1", "255")!!.toFloat()
            val edge = PrefsHelper.getString(viewHolder.context, PrefKeys.keyEdge + "_1", "15")!!.toFloat()
            // Progress is assigned before the listener is given to the binding, so restoring the
            // bars neither writes back nor notifies.
            viewHolder.binding.leftSeekBar.progress = shadow.toInt()
            viewHolder.binding.rightSeekBar.progress = edge.toInt()
            val seekBarListener = object :
                SeekBar.OnSeekBarChangeListener {
                // fromUser is ignored, so any progress change is saved. The notify call sits
                // outside both branches, so it runs even when seekBar matches neither bar.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (seekBar == viewHolder.binding.leftSeekBar) {
                        PrefsHelper.putString(viewHolder.context, PrefKeys.keyOpacity + "_1", viewHolder.binding.leftSeekBar.progress.toString())
                    } else if (seekBar == viewHolder.binding.rightSeekBar) {
                        PrefsHelper.putString(viewHolder.context, PrefKeys.keyEdge + "_1", viewHolder.binding.rightSeekBar.progress.toString())
                    }
                    changeListener?.onItemSelected(-1)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            }
            binding.setSeekBarListener(seekBarListener)

        } else if (viewHolder is ShadowHolder) {
            // The shadow page gets a ColorListAdapter built with 3 and the shared change listener,
            // alongside its opacity bar.
            val adapter = ColorListAdapter(3)
            val binding = viewHolder.binding
            binding.colorList.adapter = adapter
            adapter.listener = changeListener
            // This value is parsed straight with toInt, unlike the shape page's Float parsing, and
            // it is set before the listener below is attached.
            binding.opacitySeekBar.progress = PrefsHelper.getString(viewHolder.context, PrefKeys.keyShadowOpacity + "_1", "255")!!.toInt()
            val seekBarListener = object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (seekBar == viewHolder.binding.opacitySeekBar) {
                        PrefsHelper.putString(viewHolder.context, PrefKeys.keyShadowOpacity + "_1", viewHolder.binding.opacitySeekBar.progress.toString())
                    }
                    // The listener is notified on every progress change, including after a
                    // shadow-opacity write made from a non-user change.
                    changeListener?.onItemSelected(-1)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            }
            binding.setProgressListener(seekBarListener)
        } else if (viewHolder is SelectColorHolder) {
            // The list page here passes 1 to ColorListAdapter, where the shadow page passes 3.
            val adapter = ColorListAdapter(1)
            val binding = viewHolder.binding
            binding.recyclerView.adapter = adapter
            adapter.listener = changeListener
        }
    }

    /**
     * As with every holder here, the context is kept so that bind-time listeners can reach
     * preferences.
     */
    inner class ShapeHolder(val context: Context, val binding: SeekBarPanelBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ShadowHolder(val context: Context, val binding: ColorOpacityBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class PicColorHolder(val context: Context, val binding: ColorPickerBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SelectColorHolder(val context: Context, val binding: RecyclerBaseBinding) :
        RecyclerView.ViewHolder(binding.root)
}
