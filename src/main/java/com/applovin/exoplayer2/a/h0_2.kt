package com.applovin.exoplayer2.a

import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.l.p_2
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import kotlin.jvm.internal.q_2

/**
 * Like d_2, a and b hold different objects per implemented interface.
 */
class h0_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?
) : p_2.a_2, w8.s_2.a_2, m1.b_2.d_2 {

    override fun a(palette: m1.b_2?) {
        val ref = a as q_2
        val keyboard = b as NewStylishKeyboard
        // A palette without this swatch falls back to black; the colour is also stored in ref so
        // the caller can read it later.
        ref.a = palette!!.e?.d ?: Color.BLACK
        keyboard.binding.gptParentLayout.setBackgroundColor(ref.a)
        keyboard.binding.gptContentLayout.setBackgroundColor(ref.a)
    }

    override fun apply(o: Any?): Any? {
        val s = a as w8.s_2
        val p = b as p8.s_2
        val database = o as SQLiteDatabase
        val contextId = w8.s_2.k(database, p)
        // With no stored context id the answer is false without running the query.
        return if (contextId == null) {
            false
        } else {
            // The cursor is closed by use; true when at least one event row exists for the
            // context.
            s.h().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString())).use { cursor -> cursor.moveToNext() }
        }
    }

    override fun invoke(o: Any?) {
        a_2.t(a as b_2.a_2, b as e_2, o as b_2)
    }
}
