/*
 * Appends a tapped emoji code point to the keyboard's pending word list and to its composing
 * buffer, then shows the whole buffer as composing text.
 */
package app.keyboard.ui

import app.colorpicker.pager.EmojiAdapter
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

internal class SymbolInputListener(private val keyboard: NewStylishKeyboard) : EmojiAdapter.OnEmojiClickListener {
    override fun onEmojiClick(symbol: Int) {

        // Character.toChars gives a surrogate pair for a code point above the BMP, so one emoji
        // can add two chars to the buffer.
        keyboard.pendingWords.add(String(Character.toChars(symbol)))
        keyboard.composingBuffer.append(String(Character.toChars(symbol)))
        if (keyboard.currentInputConnection != null) {
            keyboard.currentInputConnection.setComposingText(keyboard.composingBuffer, 1)
        }
    }
}
