/*
 * Runnable with two actions chosen by mode: mode 0 shows the system input method picker, and any
 * other mode jumps the main pager to page 8 without a smooth scroll, then posts a follow-up to the
 * symbols list 5 ms later.
 */
package app.keyboard.ui

import androidx.appcompat.widget.v2_2
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

class KeyboardPickerTask(val keyboard: NewStylishKeyboard, val mode: Int) :
    Runnable {
    override fun run() {
        if (mode == 0) {
            // The isKeyLongPressed flag lets mode 0 open the picker only once, until something
            // else clears the flag.
            if (keyboard.isKeyLongPressed) {
                return
            }
            keyboard.isKeyLongPressed = true
            val inputMethodManager = keyboard.inputMethodManager
            if (inputMethodManager != null) {
                inputMethodManager.showInputMethodPicker()
            }
        } else {
            keyboard.binding.pagerMain.setCurrentItem(8, false)
            keyboard.binding.listSymbols.postDelayed(v2_2(keyboard, 10), 5)
        }
    }
}
