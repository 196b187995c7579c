package com.applovin.impl.mediation.debugger.ui.a

import android.view.View
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.LanguageActivity
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

/** Click listener that forwards to one of several handlers, selected by [a], passing [b]. */
class m_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : View.OnClickListener {
    /**
     * Casts b to the handler's type; a wrong pairing throws ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (a) {
            4 -> {
                val act = b as LanguageActivity
                act.onBackPressed()
            }
            else -> {
                val kk = b as NewStylishKeyboard
                kk.handleBackspace()
            }
        }
    }
}
