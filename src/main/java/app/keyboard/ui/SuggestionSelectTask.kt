package app.keyboard.ui

import android.os.Handler
import android.os.Looper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import suggestions.SuggestionItem

/**
 * Records the picked suggestion, then resets composing state and refreshes suggestions for the
 * typed word.
 */
class SuggestionSelectTask(
    private val previousWord: String,
    private val keyboard: NewStylishKeyboard,
    private val suggestion: SuggestionItem,
    private val word: String
) : Runnable {

    override fun run() {
        // A failed record is swallowed so the selection still updates the keyboard.
        try {
            if (previousWord.isEmpty()) {
                keyboard.ignoreCase().suggestionDao().recordWord(suggestion.word)
            } else {
                keyboard.ignoreCase().suggestionDao().recordWordAfter(suggestion.word, previousWord)
            }
        } catch (e: Exception) {
        }
        keyboard.suggestionQueryWord = word
        // Built for debug logging only
        val str = "itemSelect\nsuggestionQueryWord2 = $word\nmSuggestionPreviousWord = $previousWord"
        keyboard.composingText = ""
        keyboard.refreshSuggestions(false)
        // Scrolls the suggestion strip 200 ms later, after the refresh has had time to lay out.
        Handler(Looper.getMainLooper()).postDelayed(KeyboardScrollTask(keyboard, 1), 200L)
    }
}
