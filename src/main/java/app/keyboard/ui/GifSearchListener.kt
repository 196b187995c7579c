/*
 * Handles a tap on a GIF category or search entry: it clears the keyboard's text field, loads that
 * entry's content into the GIF grid and scrolls the style list to the tapped position.
 */
package app.keyboard.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.colorpicker.pager.GifKeypadAdapter
import app.jalvilix.adapters.ItemSelectListener
import com.giphy.sdk.ui.pagination.GPHContent
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

internal class GifSearchListener(
    private val keyboard: NewStylishKeyboard,
    private val items: GifKeypadAdapter,
) : ItemSelectListener {
    override fun onItemSelected(position: Int) {
        keyboard.binding.inputField.editableText.clear()

        // When the entry's "type" value is already a GPHContent it is used as is; otherwise it is
        // cast to String and turned into a search query, so any other value type throws
        // ClassCastException.
        keyboard.binding.gifGrid.setContent(
            if (items.items[position]["type"] is GPHContent) items.items[position]["type"] as GPHContent else GPHContent.searchQuery(items.items[position]["type"] as String)
        )

        AdsHelper.smoothScrollToPosition(
            keyboard.binding.listStyles.layoutManager as LinearLayoutManager,
            keyboard.binding.listStyles,
            position
        )
    }
}
