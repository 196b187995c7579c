/*
 * View whose background stacks a ColorDrawable created without a color on top of a pattern
 * drawable from resources; setSwatchPatternTint tints that pattern.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View

import com.dorvivio.android.font.simprosys.stylishfonts.R
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

class TransparentView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * requireNotNull throws IllegalArgumentException during construction if the drawable cannot be
     * loaded.
     */
    val patternDrawable: Drawable = requireNotNull(ContextCompat.getDrawable(context, R.drawable.bg_transparency_pattern))
    init {
        background = LayerDrawable(arrayOf(patternDrawable, ColorDrawable()))
    }

    /**
     * Tints the same drawable instance that sits in the background layer, so no new background is
     * built.
     */
    fun setSwatchPatternTint(color: Int) {
        DrawableCompat.setTint(patternDrawable, color)
    }
}
