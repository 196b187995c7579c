/*
 * When a theme is picked from the list, records its position and writes the theme's background,
 * key colours, opacities and text colours, plus fixed defaults, into preferences under keys ending
 * in "_1". It then asks the activity to apply them. Colours are parsed with Color.parseColor and
 * saved as the decimal string of the ARGB int. Opacities given in percent are turned into a 0–255
 * alpha. Finally, the activity's toggleState pair of ObservableBooleans is set according to
 * AdsHelper.canShowAd.
 */
package app.keyboard.ui

import android.graphics.Color
import app.jalvilix.adapters.ItemSelectListener
import com.dorvivio.android.font.simprosys.stylishfonts.StylishFontsApplication
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.ThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.view_model.theme.ThemeItem

class ThemeSelectionListener(private val activity: ThemeActivity) : ItemSelectListener {
    override fun onItemSelected(position: Int) {
        activity.selectedIndex = position

        // The item at this position must be a ThemeItem, or the cast throws.
        val themeItem = activity.themeItems[position] as ThemeItem
        PrefsHelper.putString(
            activity.getActivity(),
            PrefKeys.THEME_NAME + "_1",
            themeItem.bg.toString()
        )

        PrefsHelper.putInt(
            activity.getActivity(), PrefKeys.DEFAULT_STYLE_VALUE,
            PrefKeys.KEYBOARD_STYLE + "_1"
        )

        PrefsHelper.putString(
            activity.getActivity(),
            PrefKeys.THEME_PATH + "_1",
            "theme/" + themeItem.bg
        )
        PrefsHelper.putString(
            activity.getActivity(), PrefKeys.BACKGROUND_OPTION + "_1",
            "0"
        )
        PrefsHelper.putInt(
            activity.getActivity(), PrefKeys.FONT_VALUE,
            PrefKeys.FONT_KEY + "_1"
        )
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; e.g. "#FF0000" becomes
        // -65536 and is stored as "-65536". A malformed string throws IllegalArgumentException and
        // stops the writes that follow.
        PrefsHelper.putString(
            activity.getActivity(),
            PrefKeys.keyBackgroundValue + "_1",
            Color.parseColor(themeItem.keyBgColor.toString()).toString()
        )
        PrefsHelper.putString(
            activity.getActivity(),
            PrefKeys.keyShadowColor + "_1",
            Color.parseColor(themeItem.keyBgColor.toString()).toString()
        )
        // Converts a percent to alpha and truncates; e.g. 40 gives 255 * 0.4 = 102 and 33 gives
        // 84.15, stored as "84". keyBgOpacity must be non-null or !! throws.
        PrefsHelper.putString(
            activity.getActivity(), PrefKeys.KEY_OPACITY + "_1",
            (255 * (themeItem.keyBgOpacity!! / 100f)).toInt().toString()
        )
        PrefsHelper.putInt(
            activity.getActivity(), 1,
            PrefKeys.keyStyle + "_1"
        )
        PrefsHelper.putString(
            activity.getActivity(), PrefKeys.SIZE_KEY + "_1",
            "15"
        )
        PrefsHelper.putString(
            activity.getActivity(),
            PrefKeys.borderColor + "_1",
            Color.parseColor(themeItem.keyShadowColor.toString()).toString()
        )
        PrefsHelper.putString(
            activity.getActivity(), PrefKeys.BORDER_OPACITY + "_1",
            (255 * (themeItem.keyShadowOpacity!! / 100f)).toInt().toString()
        )
        // isShadowBlur must be non-null, or !! throws with the earlier preferences already
        // written.
        PrefsHelper.putBoolean(
            activity.getActivity(),
            PrefKeys.keyShadowEnabled + "_1",
            themeItem.isShadowBlur!!
        )
        PrefsHelper.putInt(
            activity.getActivity(), PrefKeys.SHADOW_VALUE,
            PrefKeys.textColorType + "_1"
        )
        PrefsHelper.putString(
            activity.getActivity(), PrefKeys.textColorValue + "_1",
            Color.parseColor(themeItem.keyTextColor.toString()).toString()
        )
        PrefsHelper.putString(
            activity.getActivity(), PrefKeys.textShadowColor + "_1",
            Color.parseColor(themeItem.keyTextColor.toString()).toString()
        )


        // Runs only after every preference above has been written, so the activity applies the new
        // values.
        activity.applyThemeSettings()

        // If canShowAd is true, the first flag becomes true only when the saved unsuffixed
        // THEME_NAME (default "0") differs from this theme's bg, and the second flag is false.
        // Otherwise the first is false, the second true, and the app-wide theme is refreshed.
        if (AdsHelper.canShowAd(activity.getActivity(), themeItem)) {
            (activity.toggleState.first as androidx.databinding.ObservableBoolean).set(
                PrefsHelper.getString(activity.getActivity(), PrefKeys.THEME_NAME, "0")!! !=
                        themeItem.bg!!
            )
            (activity.toggleState.second as androidx.databinding.ObservableBoolean).set(false)
        } else {
            (activity.toggleState.first as androidx.databinding.ObservableBoolean).set(false)
            (activity.toggleState.second as androidx.databinding.ObservableBoolean).set(true)
            StylishFontsApplication.refreshTheme()
        }
    }
}
