/*
 * Tracks only pages 0 and 1 of the picture-tab pager. Other positions clear both flags and leave
 * the third and fourth page flags untouched.
 */
package app.keyboard.ui

import androidx.viewpager2.widget.ViewPager2
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity

class ThemeTabCallback(private val activity: CustomThemeActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.settings.isFirstPageSelected.set(position == 0)
        activity.settings.isSecondPageSelected.set(position == 1)
    }
}
