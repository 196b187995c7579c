package com.applovin.impl.sdk.utils

import app.callback.CallbackRunnable
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

/**
 * A word was finished (space, newline or period): it is learned as CallbackRunnable(12) learns a
 * word, then becomes the previous word from which the next one is predicted.
 */
class l0_2(
    private val keyboard: NewStylishKeyboard,
    private val word: String,
    private val refresh: Boolean
) : Runnable {
    override fun run() {
        try {
            // Failures while learning the word are swallowed, so the previous word and the
            // prediction still update.
            CallbackRunnable(12, keyboard, word).run()
        } catch (e: Exception) {
        }
        // This is set before queryPrediction so the prediction starts from this word.
        keyboard.lastPickedWord = word
        keyboard.queryPrediction(refresh)
    }
}
