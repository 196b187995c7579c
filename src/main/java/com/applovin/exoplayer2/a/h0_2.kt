/*
 * Takes the dominant colour of a generated palette, falling back to black when the palette has no
 * dominant swatch. It stores the colour in the shared IntRef so the creator can read it, and
 * paints two keyboard layout sections with it. A null palette throws.
 */
package com.applovin.exoplayer2.a

import android.graphics.Color
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import kotlin.jvm.internal.Ref
import androidx.palette.graphics.Palette

class h0_2(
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

