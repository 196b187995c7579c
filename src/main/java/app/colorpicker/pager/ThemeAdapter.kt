/*
 * Shows a mixed list of section headers and theme cards. Each ThemeItem entry becomes a card with
 * a thumbnail, a background, a key text color and two state icons; any other entry becomes a
 * header and must be a String. getItemViewType returns 1 or 0 to choose the holder. A click on a
 * card goes to a ThemeClickListener built with the holder, the item and this adapter.
 */
package app.colorpicker.pager

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowThemeHeaderItemBinding
import app.binding.ItemImageBinding
import app.jalvilix.adapters.ItemSelectListener
import com.dorvivio.android.font.simprosys.stylishfonts.view_model.theme.ThemeItem
import com.bumptech.glide.Glide
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

class ThemeAdapter(val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var clickListener: ItemSelectListener? = null
    val themeItemType = 1
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is ThemeItem) {
            themeItemType
        } else {
            0
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items[position] is ThemeItem) {
            val themeItem = items[position] as ThemeItem
            val holderBg = holder as ThemeViewHolder
            // Glide loads both images from the theme folder of the app's assets, using file names
            // taken from the item.
            Glide.with(holderBg.context).load("file:///android_asset/theme/${themeItem.thumb}")
                .into(holderBg.binding.icon1)
            Glide.with(holderBg.context)
                .load("file:///android_asset/theme/${themeItem.bg}")
                .into(holderBg.binding.icon3)
            // keyTextColor must be non-null and in a format Color.parseColor accepts, such as
            // "#FFFFFF", or binding throws.
            holderBg.binding.icon2.setColorFilter(Color.parseColor(themeItem.keyTextColor!!))
            // icon5 marks the saved theme by comparing its value with the item's bg file name, and
            // shows only when canShowAd is true. With the default "0", no card matches unless its
            // bg is "0".
            if (AdsHelper.canShowAd(holderBg.context, themeItem)) {
                val selectedTheme =
                    PrefsHelper.getString(holderBg.context, "${PrefKeys.SELECTED_THEME}_1", "0")!!
                holderBg.binding.icon5.visibility =
                    if (selectedTheme == themeItem.bg) View.VISIBLE else View.GONE
            } else {
                holderBg.binding.icon5.visibility = View.GONE
            }
            // icon4 is the inverse: it shows exactly when canShowAd is false, so at most one of
            // icon4 and icon5 is ever visible.
            holderBg.binding.icon4.visibility =
                if (AdsHelper.canShowAd(holderBg.context, themeItem)) View.GONE else View.VISIBLE
            holderBg.itemView.setOnClickListener(ThemeClickListener(holderBg, themeItem, this))

        } else {
            val holderHeader = holder as HeaderViewHolder
            // A non-ThemeItem entry that is not a String throws here.
            holderHeader.binding.headerText.text = items[position] as String
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 0 gives a header; any other type, including themeItemType, gives a theme card.
        return if (viewType == 0) {
            val bindingHolder = RowThemeHeaderItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            HeaderViewHolder(bindingHolder)
        } else {
            val bindingHolder = ItemImageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ThemeViewHolder(parent.context, bindingHolder)
        }
    }

    inner class ThemeViewHolder(
        val context: Context,
        val binding: ItemImageBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    inner class HeaderViewHolder(val binding: RowThemeHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
