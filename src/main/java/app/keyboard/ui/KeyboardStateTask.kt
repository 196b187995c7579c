/*
 * Runnable with two actions chosen by mode: mode 0 marks a long press, turns caps lock on and then
 * toggles shift; any other mode reapplies the current layout through applyKeyboard.
 */
package app.keyboard.ui

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

class KeyboardStateTask(
    val keyboard: NewStylishKeyboard,
    val mode: Int
) : Runnable {
    override fun run() {
        if (mode == 0) {
            keyboard.isKeyLongPressed = true
            keyboard.capsLockEnabled = true
            keyboard.toggleShift()
        } else {
            keyboard.applyKeyboard(keyboard.currentKeyboard)
        }
    }
}
