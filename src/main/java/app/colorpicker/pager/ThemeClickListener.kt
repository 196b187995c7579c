/*
 * Forwards a theme tap to ThemeAdapter.clickListener only when the theme's bg differs from the
 * value stored under themeColorKey with "_1", so tapping the current theme does nothing.
 */
package app.colorpicker.pager

import android.view.View
import com.dorvivio.android.font.simprosys.stylishfonts.view_model.theme.ThemeItem
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

class ThemeClickListener(
    private val listHolder: ThemeAdapter.ThemeViewHolder,
    private val themeModel: ThemeItem,
    private val adapter: ThemeAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Rapid repeat taps are dropped before any preference is read.
        if (AdsHelper.isRapidClick()) return
        // Defaults to "0" when nothing is stored, so any theme whose bg is not "0" counts as a
        // change.
        val curTheme = PrefsHelper.getString(listHolder.context, PrefKeys.themeColorKey + "_1", "0")!!
        if (curTheme != themeModel.bg) {
            adapter.clickListener?.onItemSelected(listHolder.bindingAdapterPosition)
        }
    }
}
