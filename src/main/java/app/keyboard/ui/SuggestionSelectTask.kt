/*
 * Records a picked suggestion and refreshes the keyboard. It updates the word's database entry,
 * remembers the word, clears the composing text, re-runs prediction and schedules a
 * KeyboardScrollTask 200 ms later.
 */
package app.keyboard.ui

import android.os.Handler
import android.os.Looper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words

class SuggestionSelectTask(
    private val previousWord: String,
    private val keyboard: NewStylishKeyboard,
    private val suggestion: Words,
    private val word: String
) : Runnable {

    override fun run() {
        try {
            // With no previous word, only the suggestion's frequency is incremented; otherwise the
            // previous word is stored against the suggestion's id.
            if (previousWord.isEmpty()) {
                keyboard.database.getWordDao().incrementFrequency(suggestion.id)
            } else {
                keyboard.database.getWordDao().updatePreviousWord(suggestion.id, previousWord)
            }
        } catch (e: Exception) {
        }
        keyboard.lastPickedWord = word
        // Built for debug logging only
        val str = "itemSelect\nsuggestionQueryWord2 = $word\nmSuggestionPreviousWord = $previousWord"
        keyboard.composingText = ""
        keyboard.queryPrediction(false)
        Handler(Looper.getMainLooper()).postDelayed(KeyboardScrollTask(keyboard, 1), 200L)
    }
}
