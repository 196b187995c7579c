/*
 * Takes the dominant colour of a generated palette, or black if there is no dominant swatch. It
 * writes the colour into the shared IntRef for the creator to read and sets it as the background
 * of two keyboard layout sections. A null palette throws at the non-null assertion.
 */
package com.applovin.exoplayer2.a

import android.graphics.Color
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import kotlin.jvm.internal.Ref
import androidx.palette.graphics.Palette

class j0_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?
) : Palette.PaletteAsyncListener {

    override fun onGenerated(palette: Palette?) {
        val ref = a as Ref.IntRef
        val keyboard = b as NewStylishKeyboard
        ref.element = palette!!.dominantSwatch?.rgb ?: Color.BLACK
        keyboard.binding.layoutSection5.setBackgroundColor(ref.element)
        keyboard.binding.layoutEmpty.setBackgroundColor(ref.element)
    }
}

