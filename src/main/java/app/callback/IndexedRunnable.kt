package app.callback

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import font.FontLoadCallback

/**
 * value is the integer argument for the branch chosen by mode: a failure code, a target, or a
 * scroll direction.
 */
class IndexedRunnable(val value: Int, val mode: Int, val target: Any?) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val listener = target as FontLoadCallback
                listener.onFailed(value)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val behavior = target as SideSheetBehavior<View>
                val view = behavior.o.get()
                // The view is held weakly and may be gone; in that case nothing happens.
                if (view != null) {
                    behavior.t(view, value, false)
                }
            }
            else -> {
                val kb = target as NewStylishKeyboard
                // value is passed to fullScroll as a direction such as View.FOCUS_DOWN.
                kb.binding().scrollView.fullScroll(value)
            }
        }
    }
}
