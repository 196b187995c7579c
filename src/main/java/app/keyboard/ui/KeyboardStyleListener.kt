/*
 * Handles a tap on a keyboard font style. Rapid repeat taps are ignored, and so is a tap on the
 * style already marked default. Otherwise it saves the new index, clears all composing state,
 * rebuilds the default keyboard with shift off, scrolls the recent list and refreshes the key
 * labels.
 */
package app.keyboard.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.colorpicker.pager.FontsAdapter
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

internal class KeyboardStyleListener(private val keyboard: NewStylishKeyboard) : FontsAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        if (AdsHelper.isRapidClick()) return
        // Pending composition is committed before the default-style check, so tapping the current
        // style still flushes the text typed so far.
        keyboard.currentInputConnection?.let { keyboard.commitComposing(it) }
        val list = keyboard.fontsList
        if (list[position].isDefault) return
        PrefsHelper.putInt(keyboard, position, "defaultKeyboardStyle")
        for (i in 0 until list.size) list[i].isDefault = false
        keyboard.composeEngine.composingVisible.set(false)
        keyboard.binding.inputField.setText("")
        keyboard.currentWord = ""
        keyboard.composingText = ""
        keyboard.setDefaultKeyboard()
        // currentKeyboard must be non-null after setDefaultKeyboard, or the !! throws before the
        // keyboard is applied.
        keyboard.currentKeyboard!!.isShifted = false
        keyboard.applyKeyboard(keyboard.currentKeyboard)
        keyboard.updateReviewVisibility(position)
        AdsHelper.smoothScrollToPosition(
            keyboard.binding.listRecent.layoutManager as LinearLayoutManager,
            keyboard.binding.listRecent,
            position
        )
        keyboard.updateKeyLabels()
    }
}
