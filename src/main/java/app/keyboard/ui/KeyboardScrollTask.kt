package app.keyboard.ui

import android.view.View
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

/*
 * Mode 0 scrolls the suggestions to their end (right for LTR, left for RTL);
 * any other mode clears the scroll lock.
 */
class KeyboardScrollTask(
    val keyboard: NewStylishKeyboard,
    val mode: Int
) : Runnable {
    override fun run() {
        if (mode == 0) {
            // layoutDirection 0 is View.LAYOUT_DIRECTION_LTR.
            val isLtr = keyboard.resources.configuration.layoutDirection == 0
            // For LTR use RIGHT to scroll to end, for RTL use LEFT
            val direction = if (isLtr) View.FOCUS_RIGHT else View.FOCUS_LEFT
            keyboard.binding.suggestionScroll.fullScroll(direction)
        } else {
            keyboard.longPressEnabled = false
        }
    }
}
