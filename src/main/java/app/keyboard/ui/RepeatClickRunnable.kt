/*
 * Repeats a held-down click. While the owner's pressed view stays enabled, it reposts itself every
 * 100 ms and fires the click listener. Once the view is disabled, it stops and releases the press.
 */
package app.keyboard.ui

import android.view.View
import com.applovin.impl.mediation.debugger.ui.a.m_2

class RepeatClickRunnable(
    private val owner: RepeatTouchListener,
    listener: m_2
) : Runnable {
    private val delay = 100
    private val clickListener: View.OnClickListener? = listener

    override fun run() {
        val repeatTouchListener = this.owner
        // Relies on the owner removing this task before it clears pressedView on release.
        val view = repeatTouchListener.pressedView!!
        if (view.isEnabled) {
            repeatTouchListener.handler.postDelayed(this, delay.toLong())
            clickListener!!.onClick(repeatTouchListener.pressedView)
        } else {
            repeatTouchListener.handler.removeCallbacks(this)
            repeatTouchListener.pressedView!!.setPressed(false)
            repeatTouchListener.pressedView = null
        }
    }
}
