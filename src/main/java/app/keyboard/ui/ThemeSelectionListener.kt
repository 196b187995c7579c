package app.keyboard.ui

import android.graphics.Color
import app.jalvilix.adapters.ItemSelectListener
import com.dorvivio.android.font.simprosys.stylishfonts.StylishFontsApplication
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.ThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import theme.ThemeItem

/**
 * Writes every field of the picked theme into the "_1" preference slot, then reapplies the
 * preview.
 */
class ThemeSelectionListener(private val activity: ThemeActivity) : ItemSelectListener {
    override fun onItemSelected(position: Int) {
        activity.selectedIndex = position

        // Throws if the item at this position is not a ThemeItem.
        val themeItem = activity.themeItems[position] as ThemeItem
        PrefsHelper.putString(
            activity.activity,
            PrefKeys.THEME_NAME + "_1",
            themeItem.themeName.toString()
        )

        PrefsHelper.putInt(
            activity.activity, PrefKeys.DEFAULT_STYLE_VALUE,
            PrefKeys.KEYBOARD_STYLE + "_1"
        )

        PrefsHelper.putString(
            activity.activity,
            PrefKeys.THEME_PATH + "_1",
            "theme/" + themeItem.themeName
        )
        PrefsHelper.putString(
            activity.activity, PrefKeys.BACKGROUND_OPTION + "_1",
            "0"
        )
        PrefsHelper.putInt(
            activity.activity, PrefKeys.FONT_VALUE,
            PrefKeys.FONT_KEY + "_1"
        )
        // Text and secondary colours both come from primaryColor and are stored as an int in
        // string form. parseColor throws on a malformed colour.
        PrefsHelper.putString(
            activity.activity,
            PrefKeys.TEXT_COLOR + "_1",
            Color.parseColor(themeItem.primaryColor.toString()).toString()
        )
        PrefsHelper.putString(
            activity.activity,
            PrefKeys.SECONDARY_COLOR + "_1",
            Color.parseColor(themeItem.primaryColor.toString()).toString()
        )
        // Opacity is a percentage scaled to 0–255. Example: 40 gives 255*0.4=102.
        PrefsHelper.putString(
            activity.activity, PrefKeys.KEY_OPACITY + "_1",
            (255 * (themeItem.opacity!! / 100f)).toInt().toString()
        )
        // The argument order is context, value, key, so 1 goes into ENABLE_FLAG_1.
        PrefsHelper.putInt(
            activity.activity, 1,
            PrefKeys.ENABLE_FLAG + "_1"
        )
        PrefsHelper.putString(
            activity.activity, PrefKeys.SIZE_KEY + "_1",
            "15"
        )
        PrefsHelper.putString(
            activity.activity,
            PrefKeys.BORDER_COLOR + "_1",
            Color.parseColor(themeItem.borderColor.toString()).toString()
        )
        PrefsHelper.putString(
            activity.activity, PrefKeys.BORDER_OPACITY + "_1",
            (255 * (themeItem.borderOpacity!! / 100f)).toInt().toString()
        )
        // The !! calls throw if the theme has no opacity, border opacity or dark mode value.
        PrefsHelper.putBoolean(
            activity.activity,
            PrefKeys.IS_DARK + "_1",
            themeItem.darkMode!!
        )
        PrefsHelper.putInt(
            activity.activity, PrefKeys.SHADOW_VALUE,
            PrefKeys.SHADOW_STYLE + "_1"
        )
        PrefsHelper.putString(
            activity.activity, PrefKeys.SHADOW_COLOR + "_1",
            Color.parseColor(themeItem.shadowColor.toString()).toString()
        )
        PrefsHelper.putString(
            activity.activity, PrefKeys.SHADOW_COLOR_ALT + "_1",
            Color.parseColor(themeItem.shadowColor.toString()).toString()
        )


        // Runs only after all preferences are written, so the preview reads the new values.
        activity.applyThemeSettings()

        // With an ad allowed, the first toggle shows only when the theme differs from the saved
        // THEME_NAME. Otherwise the second toggle is set and the app theme is refreshed at once.
        if (AdsHelper.canShowAd(activity.activity, themeItem)) {
            (activity.toggleState.first as androidx.databinding.ObservableBoolean).set(
                PrefsHelper.getString(activity.activity, PrefKeys.THEME_NAME, "0")!! !=
                        themeItem.themeName!!
            )
            (activity.toggleState.second as androidx.databinding.ObservableBoolean).set(false)
        } else {
            (activity.toggleState.first as androidx.databinding.ObservableBoolean).set(false)
            (activity.toggleState.second as androidx.databinding.ObservableBoolean).set(true)
            StylishFontsApplication.refreshTheme()
        }
    }
}
