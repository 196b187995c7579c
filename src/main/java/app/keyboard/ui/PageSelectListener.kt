/*
 * Moves the secondary pager to the selected position; the one-argument ViewPager2 call animates
 * the move with a smooth scroll.
 */
package app.keyboard.ui

import app.jalvilix.adapters.ItemSelectListener
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

internal class PageSelectListener
constructor(private val keyboard: NewStylishKeyboard) : ItemSelectListener {
    override fun onItemSelected(position: Int) {
        keyboard.binding.pagerSecondary.setCurrentItem(position)
    }
}
