/*
 * Runnable that fully scrolls the suggestion strip in the View focus direction passed to it, like
 * the end task.
 */
package app.keyboard.ui

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

class KeyboardScrollToTopTask(
    val keyboard: NewStylishKeyboard,
    val scrollDirection: Int
) : Runnable {
    override fun run() {
        keyboard.binding.suggestionScroll.fullScroll(scrollDirection)
    }
}
