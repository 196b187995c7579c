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
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.VideoAdsActivity
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import k1.a_2
import yd.ThemeItem

/**
 * Click handler for the theme screen: each branch matches the clicked view against one binding
 * view, and rapid repeat clicks are dropped before any branch runs.
 */
class ThemeActivityClickListener(val themeActivity: ThemeActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (AdsHelper.isRapidClick()) {
            return
        }
        val toggleState = themeActivity.toggleState
        if (view == themeActivity.binding.cardMiddle) {
            // Visibility 0 is View.VISIBLE, so the reset is ignored while the frame container is
            // showing.
            if (themeActivity.binding.frameContainer.visibility == 0) {
                return
            }
            // Reset the pending ("_1") theme settings to their defaults
            val keyFont: String = PrefKeys.themeFont
            PrefsHelper.putString(
                themeActivity.getActivity(),
                keyFont + "_1",
                "0"
            )
            // PrefsHelper.putInt takes the value before the key, so this stores
            // defaultBackgroundColor under the "_1" key.
            PrefsHelper.putInt(themeActivity.getActivity(), PrefKeys.defaultBackgroundColor, PrefKeys.backgroundColor + "_1")
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.backgroundGradient + "_1",
                "0"
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.backgroundImage + "_1",
                "0"
            )
            PrefsHelper.putInt(themeActivity.getActivity(), PrefKeys.defaultKeyColor, PrefKeys.keyColor + "_1")
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyBorder + "_1",
                "0"
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyShadow + "_1",
                "0"
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyOpacity + "_1",
                "255"
            )
            // Key style 1 is the default here and must match the default read back when applying.
            PrefsHelper.putInt(themeActivity.getActivity(), 1, PrefKeys.keyStyle + "_1")
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyRadius + "_1",
                "15"
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.textShadow + "_1",
                "0"
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.textOpacity + "_1",
                "255"
            )
            PrefsHelper.putBoolean(
                themeActivity.getActivity(),
                PrefKeys.textBold + "_1",
                false
            )
            PrefsHelper.putInt(themeActivity.getActivity(), PrefKeys.defaultTextColor, PrefKeys.textColor + "_1")
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyPopup + "_1",
                "0"
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyVibration + "_1",
                "0"
            )

            // Writes must finish before this so the preview reads the defaults just stored.
            themeActivity.applyThemeSettings()
            // The active key is compared with "0" to decide whether applying still makes sense
            // after the reset.
            toggleState.resetVisible.e(false)
            toggleState.applyVisible.e(
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    keyFont,
                    "0"
                )!! != "0")
        } else if (view == themeActivity.binding.cardTop) {
            // The result callback receives themeActivity so it can react when the custom theme
            // screen returns.
            themeActivity.betterActivityResult.launch(
                Intent(themeActivity.getActivity(), CustomThemeActivity::class.java),
                n_2(themeActivity)
            )
        } else if (view == themeActivity.binding.iconEmoji) {
            // Copy the pending ("_1") theme settings into the active theme
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.themeFont,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.themeFont + "_1",
                    "0"
                )!!
            )
            // Each default passed when reading "_1" matches the value the reset branch writes, so
            // applying with no pending edit copies the same defaults.
            PrefsHelper.putInt(
                themeActivity.getActivity(),
                PrefsHelper.getInt(
                    themeActivity.getActivity(),
                    PrefKeys.defaultBackgroundColor, PrefKeys.backgroundColor + "_1"
                ),
                PrefKeys.backgroundColor
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.backgroundGradient,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.backgroundGradient + "_1",
                    "0"
                )!!
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.backgroundImage,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.backgroundImage + "_1",
                    "0"
                )!!
            )
            PrefsHelper.putInt(
                themeActivity.getActivity(),
                PrefsHelper.getInt(
                    themeActivity.getActivity(),
                    PrefKeys.defaultKeyColor, PrefKeys.keyColor + "_1"
                ),
                PrefKeys.keyColor
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyBorder,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.keyBorder + "_1",
                    "0"
                )!!
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyShadow,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.keyShadow + "_1",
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
            // Argument order is value first, key last, matching the other putInt calls.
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
                PrefKeys.textShadow,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.textShadow + "_1",
                    "0"
                )!!
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.textOpacity,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.textOpacity + "_1",
                    "255"
                )!!
            )
            PrefsHelper.putBoolean(
                themeActivity.getActivity(),
                PrefKeys.textBold,
                PrefsHelper.getBoolean(
                    themeActivity.getActivity(),
                    PrefKeys.textBold + "_1",
                    false
                )
            )
            PrefsHelper.putInt(
                themeActivity.getActivity(),
                PrefsHelper.getInt(
                    themeActivity.getActivity(),
                    PrefKeys.defaultTextColor, PrefKeys.textColor + "_1"
                ),
                PrefKeys.textColor
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyPopup,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.keyPopup + "_1",
                    "0"
                )!!
            )
            PrefsHelper.putString(
                themeActivity.getActivity(),
                PrefKeys.keyVibration,
                PrefsHelper.getString(
                    themeActivity.getActivity(),
                    PrefKeys.keyVibration + "_1",
                    "0"
                )!!
            )
            // Hide apply only after every key is copied; the broadcast below tells the keyboard to
            // reload these values.
            toggleState.applyVisible.e(false)
            a_2.a(themeActivity.getActivity()).c(
                Intent().setAction(
                    "refreshKeyboard"
                )
            )
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(themeActivity.getActivity(), R.string.msgThemeApplied, 0).show()
        } else if (view == themeActivity.binding.iconMic) {
            // Premium screen choice depends on Utility.useGptPremium.
            if (Utility.useGptPremium(themeActivity)) {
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
        } else if (view == themeActivity.binding.iconSettings) {
            // Turned off before leaving so returning from the video screen does not show an
            // app-open ad.
            AdConfig.showAppOpenAd = false
            val intent = Intent(themeActivity.getActivity(), VideoAdsActivity::class.java)
            // Assumes selectedIndex is a valid index into themeItems; an out-of-range index throws
            // here.
            intent.putExtra("currentFontName", (themeActivity.themeItems[themeActivity.selectedIndex] as ThemeItem).getFontName())
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456)
            // 8388608 is Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.
            intent.addFlags(8388608)
            themeActivity.startActivity(intent)
        }
    }
}
