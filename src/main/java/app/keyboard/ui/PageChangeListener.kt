/*
 * Keeps the candidate adapter's selection and the fonts list in step with the page a ViewPager2
 * selects.
 */
package app.keyboard.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

internal class PageChangeListener(private val keyboard: NewStylishKeyboard) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val adapter = keyboard.candidateAdapter
        // The full rebind runs only when the selection really changes. A null adapter skips it,
        // but the scroll below still runs.
        if (adapter != null && adapter.selectedPosition != position) {
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
        }
        AdsHelper.smoothScrollToPosition(
            keyboard.binding.listFonts.layoutManager as LinearLayoutManager,
            keyboard.binding.listFonts,
            position
        )
    }
}
