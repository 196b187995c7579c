package com.applovin.impl.sdk.utils

import android.os.Handler
import android.os.Looper
import app.billing2.BinaryDispatchRunnable
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

/**
 * Looks up the words that start with the word being typed (candidateSource) and shows them in
 * the suggestion strip; with refresh set it queues the caps update afterwards, as the other
 * suggestion tasks do. typedChar is the character that started the lookup.
 */
class t0_2(
    private val keyboard: NewStylishKeyboard,
    private val typedChar: String,
    private val refresh: Boolean
) : Runnable {
    override fun run() {
        try {
            // An empty candidateSource becomes the pattern '%', which matches any word, so the top
            // 5 overall come back.
            val words = keyboard.database.getWordDao().findByWordPrefix(keyboard.candidateSource)
            // Display is posted to the main looper, while the visibility flag below is updated
            // from this thread.
            Handler(Looper.getMainLooper()).post(BinaryDispatchRunnable(5, keyboard, words))
            // The strip shows only when the setting is on (default true) and at least one word
            // matched.
            keyboard.composeEngine.suggestionVisible.update(
                PrefsHelper.getBoolean(keyboard, "isSuggestionOn", true) && words.isNotEmpty()
            )
        } catch (e: Exception) {
            // A failure anywhere above hides the strip.
            keyboard.composeEngine.suggestionVisible.update(false)
        } finally {
            // This runs on success and on failure, so the caps update is queued either way.
            if (refresh) {
                keyboard.needsRefresh = true
                keyboard.scheduleLanguageUpdate()
            }
        }
    }
}
