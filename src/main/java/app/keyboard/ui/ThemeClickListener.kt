/*
 * Routes every click on the custom theme screen through one handler. Tab rows switch the selected
 * tab, and the style and picture tabs also install a fresh pager adapter. Icon views jump the
 * pager to a page, relativeB saves the theme, and the four card rows flip their switches. The
 * remaining views rebuild the preview keyboard for a new language. Branches that change a setting
 * mark the theme unsaved by setting isSaveEnabled and clearing isSaved.
 */
package app.keyboard.ui

import android.view.View
import android.widget.Toast
import app.colorpicker.pager.PicPagerAdapter
import app.colorpicker.pager.StylePagerAdapter
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

class ThemeClickListener(private val activity: CustomThemeActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Clicks that AdsHelper judges too rapid are dropped before any branch runs.
        if (AdsHelper.isRapidClick()) {
            return
        }
        // Each tab row does nothing when its tab is already selected. Otherwise it sets
        // selectedTab to its number (1 to 5) and leaves exactly one of the five tab flags true.
        if (v == activity.getBinding().rowNineteen) {
            if (!activity.settings.isThemeTabSelected.get()) {
                activity.settings.selectedTab.set(1)
                activity.settings.isThemeTabSelected.set(true)
                activity.settings.isStyleTabSelected.set(false)
                activity.settings.isPictureTabSelected.set(false)
                activity.settings.isExtraTabSelected.set(false)
                activity.settings.isMoreTabSelected.set(false)
                // The theme tab rebuilds its pages through the activity's setupPager instead of
                // installing an adapter here.
                activity.setupPager()
                return
            }
            return
        }
        if (v == activity.getBinding().rowEighteen) {
            if (!activity.settings.isStyleTabSelected.get()) {
                activity.settings.selectedTab.set(2)
                activity.settings.isThemeTabSelected.set(false)
                activity.settings.isStyleTabSelected.set(true)
                activity.settings.isPictureTabSelected.set(false)
                activity.settings.isExtraTabSelected.set(false)
                activity.settings.isMoreTabSelected.set(false)
                // A new StylePagerAdapter replaces the pager's adapter. ThemePageCallback tracks
                // the four page flags, and ThemeSelectCallback refreshes the preview and marks the
                // theme unsaved when an item is picked.
                val stylePagerAdapter = StylePagerAdapter()
                activity.getBinding().pager.setAdapter(stylePagerAdapter)
                // ViewPager2 keeps three pages on each side of the current one alive.
                activity.getBinding().pager.setOffscreenPageLimit(3)
                activity.getBinding().pager.registerOnPageChangeCallback(ThemePageCallback(activity))
                stylePagerAdapter.changeListener = ThemeSelectCallback(activity)
                return
            }
            return
        }
        if (v == activity.getBinding().rowSeventeen) {
            if (!activity.settings.isPictureTabSelected.get()) {
                activity.settings.selectedTab.set(3)
                activity.settings.isThemeTabSelected.set(false)
                activity.settings.isStyleTabSelected.set(false)
                activity.settings.isPictureTabSelected.set(true)
                activity.settings.isExtraTabSelected.set(false)
                activity.settings.isMoreTabSelected.set(false)
                // The picture tab pairs its adapter with ThemeTabCallback, which sets only the
                // first and second page flags, and with ThemeResetCallback for picks.
                val picPagerAdapter = PicPagerAdapter()
                activity.getBinding().pager.setAdapter(picPagerAdapter)
                activity.getBinding().pager.setOffscreenPageLimit(2)
                activity.getBinding().pager.registerOnPageChangeCallback(ThemeTabCallback(activity))
                picPagerAdapter.changeListener = ThemeResetCallback(activity)
                return
            }
            return
        }
        if (v == activity.getBinding().rowTwenty) {
            // The extra and more tabs only switch flags; nothing touches the pager, so it keeps
            // whatever adapter it already had.
            if (!activity.settings.isExtraTabSelected.get()) {
                activity.settings.selectedTab.set(4)
                activity.settings.isThemeTabSelected.set(false)
                activity.settings.isStyleTabSelected.set(false)
                activity.settings.isPictureTabSelected.set(false)
                activity.settings.isExtraTabSelected.set(true)
                activity.settings.isMoreTabSelected.set(false)
                return
            }
            return
        }
        if (v == activity.getBinding().rowTwentyOne) {
            if (!activity.settings.isMoreTabSelected.get()) {
                activity.settings.selectedTab.set(5)
                activity.settings.isThemeTabSelected.set(false)
                activity.settings.isStyleTabSelected.set(false)
                activity.settings.isPictureTabSelected.set(false)
                activity.settings.isExtraTabSelected.set(false)
                activity.settings.isMoreTabSelected.set(true)
                return
            }
            return
        }
        // The page icons select pager pages 0 to 3; icon22 and icon20 both go to page 2.
        if (v == activity.getBinding().icon23) {
            activity.getBinding().pager.setCurrentItem(0)
            return
        }
        if (v == activity.getBinding().icon21) {
            activity.getBinding().pager.setCurrentItem(1)
            return
        }
        if (v == activity.getBinding().icon22 || v == activity.getBinding().icon20) {
            activity.getBinding().pager.setCurrentItem(2)
            return
        }
        if (v == activity.getBinding().icon19) {
            activity.getBinding().pager.setCurrentItem(3)
            return
        }
        // Persists the current settings through saveKeyboardSettings, then shows the
        // msgThemeApplied toast.
        if (v == activity.getBinding().relativeB) {
            activity.saveKeyboardSettings()
            Toast.makeText(activity.getActivity(), R.string.msgThemeApplied, Toast.LENGTH_SHORT).show()
            return
        }
        // Each card toggles its paired switch (cardA with switch2, cardC with switch4, cardB with
        // switch3, cardTop with switch1) and marks the theme unsaved.
        if (v == activity.getBinding().cardA) {
            activity.getBinding().switch2.setChecked(!activity.getBinding().switch2.isChecked())
            activity.settings.isSaveEnabled.set(true)
            activity.isSaved = false
            return
        }
        if (v == activity.getBinding().cardC) {
            activity.getBinding().switch4.setChecked(!activity.getBinding().switch4.isChecked())
            activity.settings.isSaveEnabled.set(true)
            activity.isSaved = false
            return
        }
        if (v == activity.getBinding().cardB) {
            activity.getBinding().switch3.setChecked(!activity.getBinding().switch3.isChecked())
            activity.settings.isSaveEnabled.set(true)
            activity.isSaved = false
            return
        }
        if (v == activity.getBinding().cardTop) {
            activity.getBinding().switch1.setChecked(!activity.getBinding().switch1.isChecked())
            activity.settings.isSaveEnabled.set(true)
            activity.isSaved = false
            return
        }
        // Any other view is a language button whose tag holds the language code
        AdsHelper.isDebugFlag = true
        // v must be non-null and carry a tag, since both are dereferenced here before
        // updateLanguageFlags and the read-back below.
        PrefsHelper.putString(activity.getActivity(), "whichLanguageKeyboard1", v!!.tag.toString())
        PrefsHelper.putBoolean(activity.getActivity(), "isKeyboardLanguageChanged1", true)
        activity.updateLanguageFlags()
        val language: String
        // Reads back the flag just written. When it is set, the saved code is used, with en as the
        // default; otherwise the device locale's language is used.
        if (PrefsHelper.getBoolean(activity.getActivity(), "isKeyboardLanguageChanged1", false)) {
            language = PrefsHelper.getString(activity.getActivity(), "whichLanguageKeyboard1", "en")!!
        } else {
            language = AdsHelper.getCurrentLocale(activity.getActivity()).language
        }
        activity.language = language
        // Maps the language to its keyboard layout XML; for example, de selects qwerty_german. Any
        // code not listed, such as en, keeps the default qwerty layout.
        var iXml = R.xml.qwerty
        when (language) {
            "ar" -> iXml = R.xml.qwerty_arabic
            "de" -> iXml = R.xml.qwerty_german
            "es" -> iXml = R.xml.qwerty_es
            "fa" -> iXml = R.xml.qwerty_persian
            "fr" -> iXml = R.xml.qwerty_french
            "hi" -> iXml = R.xml.qwerty_hindi
            "pt" -> iXml = R.xml.qwerty_pt
            "ru" -> iXml = R.xml.qwerty_russian
            "tr" -> iXml = R.xml.qwerty_turkish
        }
        // A new ImeKeyboard is built from that layout and shown in the preview before the font
        // list and the preview are refreshed.
        activity.keyboard = ImeKeyboard(activity.getActivity(), iXml)
        activity.getBinding().keyboardPreview.setKeyboard(activity.keyboard)
        PrefsHelper.putInt(activity.getActivity(), 0, "defaultKeyboardStyle")
        activity.loadFontList()
        activity.updatePreview()
        activity.settings.isSaveEnabled.set(true)
        activity.isSaved = false
    }
}
