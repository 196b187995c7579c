/*
 * Looks up the words stored after the last picked word and posts them to the main thread through
 * BinaryDispatchRunnable. It then decides whether the suggestion strip shows. With reset set, it
 * also requests a refresh and a language update, even when the lookup throws.
 */
package app.keyboard.ui

import android.os.Handler
import android.os.Looper
import android.view.inputmethod.ExtractedTextRequest
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import app.billing2.BinaryDispatchRunnable

class KeyboardSuggestionUpdateTask(
    val keyboard: NewStylishKeyboard,
    val reset: Boolean
) : Runnable {
    override fun run() {
        try {
            try {
                val suggestions = keyboard.database.getWordDao().findByPreviousWord(keyboard.lastPickedWord)
                Handler(Looper.getMainLooper()).post(BinaryDispatchRunnable(5, keyboard, suggestions))
                val extractedText = keyboard.currentInputConnection
                    .getExtractedText(ExtractedTextRequest(), 0)
                // Shown only when the isSuggestionOn preference (default true) holds, the field
                // has non-blank text, at least one suggestion exists and no search is active; for
                // example, text "  " trims to empty and hides the strip.
                keyboard.composeEngine.suggestionVisible.set(
                    PrefsHelper.getBoolean(
                        keyboard,
                        "isSuggestionOn",
                        true
                    ) && extractedText != null && !extractedText.text.trim().isEmpty() && !suggestions.isEmpty() && keyboard.searchText.isEmpty()
                )
            } catch (e: Exception) {
                // Any exception, such as calling getExtractedText on a null input connection,
                // hides the strip instead of leaving an old value in place.
                keyboard.composeEngine.suggestionVisible.set(false)
            } catch (error: Error) {
                keyboard.composeEngine.suggestionVisible.set(false)
            }
        } finally {
            // Inside finally, so the refresh request runs whether the lookup succeeded or threw.
            if (reset) {
                keyboard.needsRefresh = true
                keyboard.scheduleLanguageUpdate()
            }
        }
    }
}
