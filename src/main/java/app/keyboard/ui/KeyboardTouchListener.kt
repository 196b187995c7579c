/*
 * Touch listener where ACTION_DOWN (0) clears needsRefresh and adPending, and ACTION_UP (1) or
 * ACTION_CANCEL (3) sets adPending and schedules a language update. Other actions, such as moves,
 * change nothing, and the event is never consumed.
 */
package app.keyboard.ui

import android.view.MotionEvent
import android.view.View
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

class KeyboardTouchListener(val keyboard: NewStylishKeyboard) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.getAction()
        if (action != 0) {
            if (action == 1 || action == 3) {
                keyboard.adPending = true
                keyboard.scheduleLanguageUpdate()
            }
        } else {
            keyboard.needsRefresh = false
            keyboard.adPending = false
        }
        return false
    }
}
