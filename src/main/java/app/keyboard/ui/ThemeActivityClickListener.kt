/*
 * Click handler for the theme screen that dispatches on which view was tapped. Reset writes
 * default values into the pending "_1" preference keys, reapplies the screen settings and
 * recomputes the toggle state. The custom card opens CustomThemeActivity for a result. Apply
 * copies each pending key into its active key, clears the first toggle and broadcasts
 * "refreshKeyboard". The last two cards open a premium screen or the video ads screen. Reset and
 * Apply cover the same sixteen settings, and Apply reads each one with the same fallback that
 * Reset writes.
 */
package app.keyboard.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import ads.AdConfig
import com.applovin.exoplayer2.i.n_2
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.ThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivity
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivityGPT
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.VideoAdsActivity
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dorvivio.android.font.simprosys.stylishfonts.view_model.theme.ThemeItem

class ThemeActivityClickListener(val themeActivity: ThemeActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Taps that AdsHelper.isRapidClick reports as too quick end here, before any branch runs.
        if (AdsHelper.isRapidClick()) {
            return
        }
        // toggleState is a pair of settable flags: the reset branch clears second and recomputes
        // first, and the apply branch clears first.
        val toggleState = themeActivity.toggleState
        // Views are compared by reference with the binding's views, so a tap on any other view
        // falls through every branch and does nothing.
        if (view == themeActivity.binding.cardSecond) {
            // The reset is ignored while the frame container is showing.
            if (themeActivity.binding.rlFirst.visibility == View.VISIBLE) {
                return
            }
            // Reset the pending ("_1") theme settings to their defaults
            val keyFont: String = PrefKeys.selectedTheme
            // keyFont is the active selectedTheme key, and only its "_1" twin is written here, so
            // the active value read at the end of this branch is left as it was.
            PrefsHelper.putString(
                themeActivity.getActivity(),
                keyFont + "_1",
                "0"
            )
            // PrefsHelper.putInt takes the value before the key, unlike putString; here
            // backgroundTypeColor is stored under the pending backgroundType key.
            PrefsHelper.putInt(themeActivity.getActivity(), PrefKeys.backgroundTypeColor, PrefKeys.backgroundType + "_1")
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.backgroundValue + "_1",
                "0"
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.backgroundOverlayAlpha + "_1",
                "0"
            )
            PrefsHelper.putInt(themeActivity.getActivity(), PrefKeys.keyBackgroundTypeColor, PrefKeys.keyBackgroundType + "_1")
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyBackgroundValue + "_1",
                "0"
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyShadowColor + "_1",
                "0"
            )
            // Opacity and border alpha default to "255" while the colours default to "0"; Apply
            // reads with these same fallbacks, so an unset pending key copies the reset value.
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyOpacity + "_1",
                "255"
            )
            // Key style defaults to 1 and key radius to "15", matching the fallbacks the apply
            // branch uses.
            PrefsHelper.putInt(themeActivity.getActivity(), 1, PrefKeys.keyStyle + "_1")
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyRadius + "_1",
                "15"
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.borderColor + "_1",
                "0"
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.borderAlpha + "_1",
                "255"
            )
            PrefsHelper.putBoolean(
                themeActivity.getActivity(),
                PrefKeys.keyShadowEnabled + "_1",
                false
            )
            PrefsHelper.putInt(themeActivity.getActivity(), PrefKeys.textColorTypeSolid, PrefKeys.textColorType + "_1")
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.textColorValue + "_1",
                "0"
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.textShadowColor + "_1",
                "0"
            )

            // Runs only after all sixteen pending keys hold their defaults.
            themeActivity.applyThemeSettings()
            toggleState.second.set(false)
            // first becomes true when the active theme id differs from "0": an active "3" gives
            // true, and an unset or "0" value gives false. The !! throws if getString returns null
            // despite the default.
            toggleState.first.set(
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    keyFont,
                    "0"
                )!! != "0")
        } else if (view == themeActivity.binding.cardFirst) {
            // Launches CustomThemeActivity through resultLauncher, passing n_2 built from the
            // activity along with the intent.
            themeActivity.resultLauncher.launch(
                Intent(themeActivity.getActivity(), CustomThemeActivity::class.java),
                n_2(themeActivity)
            )
        } else if (view == themeActivity.binding.rlThird) {
            // Copy the pending ("_1") theme settings into the active theme
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.selectedTheme,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.selectedTheme + "_1",
                    "0"
                )!!
            )
            // getInt also takes its default before the key: backgroundTypeColor is the fallback
            // when the pending backgroundType is unset, and the result is stored under the active
            // key.
            PrefsHelper.putInt(
                themeActivity.getActivity(),
                PrefsHelper.getInt(
                    themeActivity.getActivity(),
                    PrefKeys.backgroundTypeColor, PrefKeys.backgroundType + "_1"
                ),
                PrefKeys.backgroundType
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.backgroundValue,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.backgroundValue + "_1",
                    "0"
                )!!
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.backgroundOverlayAlpha,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.backgroundOverlayAlpha + "_1",
                    "0"
                )!!
            )
            PrefsHelper.putInt(
                themeActivity.getActivity(),
                PrefsHelper.getInt(
                    themeActivity.getActivity(),
                    PrefKeys.keyBackgroundTypeColor, PrefKeys.keyBackgroundType + "_1"
                ),
                PrefKeys.keyBackgroundType
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyBackgroundValue,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.keyBackgroundValue + "_1",
                    "0"
                )!!
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyShadowColor,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.keyShadowColor + "_1",
                    "0"
                )!!
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyOpacity,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.keyOpacity + "_1",
                    "255"
                )!!
            )
            // Key style falls back to 1, the same value the reset branch writes.
            PrefsHelper.putInt(
                themeActivity.getActivity(),
                PrefsHelper.getInt(themeActivity.getActivity(), 1, PrefKeys.keyStyle + "_1"),
                PrefKeys.keyStyle
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyRadius,
                PrefsHelper.getString(themeActivity.getActivity(), PrefKeys.keyRadius + "_1", "15")!!
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.borderColor,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.borderColor + "_1",
                    "0"
                )!!
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.borderAlpha,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.borderAlpha + "_1",
                    "255"
                )!!
            )
            // Shadow enabled is copied as a boolean with a false fallback, matching the reset
            // default.
            PrefsHelper.putBoolean(
                themeActivity.getActivity(),
                PrefKeys.keyShadowEnabled,
                PrefsHelper.getBoolean(
                    themeActivity.getActivity(),
                    PrefKeys.keyShadowEnabled + "_1",
                    false
                )
            )
            PrefsHelper.putInt(
                themeActivity.getActivity(),
                PrefsHelper.getInt(
                    themeActivity.getActivity(),
                    PrefKeys.textColorTypeSolid, PrefKeys.textColorType + "_1"
                ),
                PrefKeys.textColorType
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.textColorValue,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.textColorValue + "_1",
                    "0"
                )!!
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.textShadowColor,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.textShadowColor + "_1",
                    "0"
                )!!
            )
            // After the copy, first is cleared, and a "refreshKeyboard" broadcast is sent through
            // LocalBroadcastManager, which delivers it only inside this app's process.
            toggleState.first.set(false)
            LocalBroadcastManager.getInstance(themeActivity.getActivity()).sendBroadcast(
                Intent().setAction(
                    "refreshKeyboard"
                )
            )
            // The 0 passed as the duration is Toast.LENGTH_SHORT.
            Toast.makeText(themeActivity.getActivity(), R.string.msgThemeApplied, 0).show()
        } else if (view == themeActivity.binding.rlFourth) {
            // Utility.isFeatureEnabled picks the premium screen: PremiumActivityGPT when it
            // returns true, otherwise PremiumActivity.
            if (Utility.isFeatureEnabled(themeActivity)) {
                themeActivity.startActivity(
                    Intent(
                        themeActivity.getActivity(),
                        PremiumActivityGPT::class.java
                    )
                )
            } else {

                themeActivity.startActivity(
                    Intent(
                        themeActivity.getActivity(),
                        PremiumActivity::class.java
                    )
                )
            }
        } else if (view == themeActivity.binding.rlFifth) {
            // The global showAppOpenAd flag is cleared before the video ads screen is started.
            AdConfig.showAppOpenAd = false
            val intent = Intent(themeActivity.getActivity(), VideoAdsActivity::class.java)
            // The extra carries the name of the theme at selectedIndex; an index out of range, or
            // an element that is not a ThemeItem, throws here.
            intent.putExtra("currentFontName", (themeActivity.themeItems[themeActivity.selectedIndex] as ThemeItem).name)
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK and 8388608 is
            // Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, so the ads screen starts with the
            // new-task flag and stays out of the recents list.
            intent.addFlags(268435456)
            intent.addFlags(8388608)
            themeActivity.startActivity(intent)
        }
    }
}
