/*
 * Scrolls the keyboard's suggestion strip fully, passing value as the direction. Mode is ignored:
 * every mode takes the same branch.
 */
package app.callback

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

class IndexedRunnable(val value: Int, val mode: Int, val target: Any?) : Runnable {

    override fun run() {
        when (mode) {
            else -> {
                val kb = target as NewStylishKeyboard
                kb.binding.suggestionScroll.fullScroll(value)
            }
        }
    }
}
