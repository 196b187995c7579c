/*
 * Touch listener that acts only on ACTION_UP (1) while keyboardVisible is false. It sets that
 * flag, and if the input field is empty, it marks an ad as pending, flags a refresh and schedules
 * a language update. It returns false, so it never consumes the event.
 */
package app.keyboard.ui

import android.view.MotionEvent
import android.view.View
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

class KeyboardSuggestionTouchListener(val keyboard: NewStylishKeyboard) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.getAction() == 1) {
            val inputActive = keyboard.composeEngine.keyboardVisible
            if (!inputActive.get()) {
                inputActive.set(true)
                if (keyboard.binding.inputField.text.toString().isEmpty()) {
                    keyboard.adPending = true
                    keyboard.needsRefresh = true
                    keyboard.scheduleLanguageUpdate()
                }
            }
        }
        return false
    }
}
