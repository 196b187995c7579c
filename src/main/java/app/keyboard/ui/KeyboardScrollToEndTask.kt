/*
 * Runnable that fully scrolls the suggestion strip in the View focus direction given at
 * construction, such as View.FOCUS_RIGHT.
 */
package app.keyboard.ui

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

class KeyboardScrollToEndTask(
    val keyboard: NewStylishKeyboard,
    val scrollDirection: Int
) : Runnable {
    override fun run() {
        keyboard.binding.suggestionScroll.fullScroll(scrollDirection)
    }
}
