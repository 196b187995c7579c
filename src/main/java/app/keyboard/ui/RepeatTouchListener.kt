/*
 * Turns a touch-and-hold into repeated clicks. A press clicks once right away, and after 400 ms
 * RepeatClickRunnable starts repeating on the main-thread handler until the finger lifts or the
 * gesture is cancelled.
 */
package app.keyboard.ui

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.applovin.impl.mediation.debugger.ui.a.m_2

class RepeatTouchListener(
    clickListener: m_2
) : View.OnTouchListener {
    val handler = Handler(Looper.getMainLooper())

    var pressedView: View? = null
    private val runnable = RepeatClickRunnable(this, clickListener)
    private val delay = 400
    private val clickListener: View.OnClickListener = clickListener

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val action = motionEvent.action
        val handler = this.handler
        val runnableRepeatClickRunnable = this.runnable
        // Action 0 is ACTION_DOWN; 1 (ACTION_UP) and 3 (ACTION_CANCEL) end the repeat, while other
        // actions such as moves return false unconsumed.
        if (action != 0) {
            if (action != 1 && action != 3) {
                return false
            }
            handler.removeCallbacks(runnableRepeatClickRunnable)
            // The repeat task clears the pressed view once it becomes disabled
            pressedView?.setPressed(false)
            pressedView = null
            return true
        }
        // Clearing any pending run first keeps a second press from leaving two repeat chains
        // queued on the handler.
        handler.removeCallbacks(runnableRepeatClickRunnable)
        handler.postDelayed(runnableRepeatClickRunnable, delay.toLong())
        pressedView = view
        view.setPressed(true)
        clickListener.onClick(view)
        return true
    }
}
