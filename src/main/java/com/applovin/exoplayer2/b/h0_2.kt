/*
 * On kind 11, resets the keyboard's input field for GIF search by setting text, replacing the hint
 * with a string resource and then clearing the text. Other kinds do nothing.
 */
package com.applovin.exoplayer2.b

import android.content.res.Resources

import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

/**
 * Runnable whose work is selected by [kind].
 */
class h0_2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            11 -> {
                val keyboard = target as NewStylishKeyboard
                val resources = argument as Resources
                // The text is set and then cleared, so the field ends up empty with only the new
                // hint showing.
                keyboard.binding.inputField.setText("abc")
                val binding = keyboard.binding
                binding.inputField.setHint(resources.getString(R.string.textSearchGif))
                keyboard.binding.inputField.text?.clear()
            }
        }
    }
}
