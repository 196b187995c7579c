/*
 * Builds the two pages of a color pager: page 0 shows a color list and page 1 shows a color wheel
 * with a brightness slider. The view type is simply the position, so onCreateViewHolder picks each
 * page's layout from it and onBindViewHolder wires that page's controls. Both pages report changes
 * through changeListener with -1. The wheel page also saves the picked color to preferences under
 * keys ending in "_1" and restores it whenever the page is bound.
 */
package app.colorpicker.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorPickerBinding
import app.binding.RecyclerBaseBinding
import app.jalvilix.adapters.ItemSelectListener
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import top.defaults.colorpicker.ColorObserver

class PicPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list page copies this reference into its ColorListAdapter at bind time, so it must be
     * assigned before binding to reach that page; the wheel observer instead reads it from the
     * adapter on every change.
     */
    var changeListener: ItemSelectListener? = null

    override fun getItemViewType(position: Int): Int {
        // Each position becomes its own view type, so type 1 gets the wheel layout and every other
        // type (here only 0) gets the list layout.
        return position
    }

    override fun getItemCount(): Int {
        return 2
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
            // The alpha slider is hidden but still bound and subscribed, so the user can change
            // only hue and brightness on this page.
            panelBinding.alphaSlider.visibility = View.GONE
            panelBinding.brightnessSlider.bind(panelBinding.colorWheel)
            panelBinding.alphaSlider.bind(panelBinding.colorWheel)
            val listener = object : ColorObserver {
                override fun onColor(color: Int, fromUser: Boolean, fromTouch: Boolean) {
                    // Only user changes are saved. The first write stores colorTypePicked under
                    // PrefKeys.colorType plus "_1", which is the value the restore check below
                    // compares against. The color is then saved twice as a decimal string; for
                    // example, opaque red 0xFFFF0000 is saved as "-65536".
                    if (fromUser) {
                        PrefsHelper.putInt(viewHolder.context, PrefKeys.colorTypePicked, PrefKeys.colorType + "_1")
                        PrefsHelper.putString(viewHolder.context, PrefKeys.pickedColor + "_1", color.toString())
                        PrefsHelper.putString(viewHolder.context, PrefKeys.pickedColorCopy + "_1", color.toString())
                        changeListener?.onItemSelected(-1)
                    }
                }
            }
            // A single observer instance is attached to all three controls, so a change from any
            // of them goes through the same save-and-notify path.
            panelBinding.colorWheel.subscribe(listener)
            panelBinding.brightnessSlider.subscribe(listener)
            panelBinding.alphaSlider.subscribe(listener)
            val key = PrefKeys.colorType + "_1"
            val type = PrefsHelper.getInt(viewHolder.context, 1, key)
            // Restore runs after listeners are attached; passing false to the wheel marks it as not
            // a user change, and any callback it raises is filtered by the fromUser check.
            if (type == PrefKeys.colorTypePicked) {
                try {
                    // An unparsable string throws NumberFormatException, which the catch absorbs;
                    // the null assertion would throw inside the same try.
                    val color = PrefsHelper.getString(viewHolder.context, PrefKeys.pickedColor + "_1", "0")!!.toInt()
                    viewHolder.binding.colorWheel.setColor(color, false)
                } catch (e: Exception) {
                    // no valid stored color, the wheel keeps its default
                }
            }
        } else if (viewHolder is SelectColorHolder) {
            // The list page is given a ColorListAdapter built with 2 and the same change listener,
            // so a pick from the list reaches the same callback as a wheel change.
            val adapter = ColorListAdapter(2)
            val binding = viewHolder.binding
            binding.recyclerView.adapter = adapter
            adapter.listener = changeListener
        }
    }


    /**
     * Holders keep the parent's context so the listeners created at bind time can read and write
     * preferences.
     */
    inner class PicColorHolder(val context: Context, val binding: ColorPickerBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SelectColorHolder(val context: Context, val binding: RecyclerBaseBinding) :
        RecyclerView.ViewHolder(binding.root)
}
