package app.keyboard.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.colorpicker.pager.FontsAdapter
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

internal class KeyboardStyleListener(private val keyboard: NewStylishKeyboard) : FontsAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        // A rapid repeat tap is dropped before any state changes, so one tap applies a style only
        // once.
        if (AdsHelper.isRapidClick) return
        keyboard.prepareStyleChange()
        val list = keyboard.keyboardStyles
        // Tapping the style that is already the default does nothing further, but
        // prepareStyleChange has already run.
        if (list[position].isDefault) return
        PrefsHelper.putInt(keyboard.appContext, position, "defaultKeyboardStyle")
        // Every entry's default flag is cleared here, and this method never sets one back to true.
        for (i in 0 until list.size) list[i].isDefault = false
        keyboard.uiState.isPanelVisible.e(false)
        keyboard.binding.inputField.setText("")
        keyboard.currentWord = ""
        keyboard.resetComposing()
        keyboard.refreshKeys()
        // Throws if no keyboard is current; shift is reset before the keyboard is applied again.
        keyboard.currentKeyboard!!.isShifted = false
        keyboard.applyKeyboard(keyboard.currentKeyboard)
        keyboard.applyKeyboardStyle(position)
        AdsHelper.smoothScrollToPosition(
            keyboard.binding.listRecent.layoutManager as LinearLayoutManager,
            keyboard.binding.listRecent,
            position
        )
        // The flag is set before reloadKeyboard so the reload can see that the style changed.
        keyboard.isStyleChanged = true
        keyboard.reloadKeyboard()
    }
}
