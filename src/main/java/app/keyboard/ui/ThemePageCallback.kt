/*
 * Mirrors the pager's selected page into four flags in the activity settings. Exactly one flag is
 * true for pages 0 to 3, and none is for any later page.
 */
package app.keyboard.ui

import androidx.viewpager2.widget.ViewPager2
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity

class ThemePageCallback(private val activity: CustomThemeActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.settings.isFirstPageSelected.set(position == 0)
        activity.settings.isSecondPageSelected.set(position == 1)
        activity.settings.isThirdPageSelected.set(position == 2)
        activity.settings.isFourthPageSelected.set(position == 3)
    }
}
