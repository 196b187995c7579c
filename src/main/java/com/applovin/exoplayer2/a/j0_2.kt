package com.applovin.exoplayer2.a

import android.graphics.Color
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.l.p_2
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import kotlin.jvm.internal.q_2

/**
 * Same palette handling as h0_2: missing swatch falls back to black and the colour is kept in ref.
 */
class j0_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?
) : p_2.a_2, m1.b_2.d_2 {

    override fun a(palette: m1.b_2?) {
        val ref = a as q_2
        val keyboard = b as NewStylishKeyboard
        ref.a = palette!!.e?.d ?: Color.BLACK
        keyboard.binding.gptParentLayout.setBackgroundColor(ref.a)
        keyboard.binding.gptContentLayout.setBackgroundColor(ref.a)
    }

    override fun invoke(o: Any?) {
        a_2.g0(a as b_2.a_2, b as ak, o as b_2)
    }
}
