package com.applovin.adview

import android.view.inputmethod.ExtractedTextRequest
import android.widget.Toast
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity

/**
 * Shared Runnable that packs many unrelated tasks into one class; a_5 picks the task and b_5 is
 * cast to the type that task expects, so a wrong pairing fails with ClassCastException when run.
 */
class b_2(
    @JvmField val b_5: Any?,
    @JvmField val a_5: Int
) : Runnable {

    // a_5 selects which task runs on b_5
    override fun run() {
        when (a_5) {
            // Refreshes keyboard suggestions from the text around the cursor; any failure clears
            // the cached query state and shows an empty suggestion list.
            11 -> {
                val keyboard = b_5 as NewStylishKeyboard
                try {
                    // getExtractedText may return null, for example when the editor gives no text;
                    // that case shows empty suggestions below.
                    val extractedText = keyboard.currentInputConnection.getExtractedText(ExtractedTextRequest(), 0)
                    extractedText?.let {
                        val currentText: String = it.text.toString()
                        keyboard.suggestionSelectionStart = it.selectionStart
                        val isTextEmpty = it.text.isEmpty()
                        if (isTextEmpty) {
                            keyboard.suggestionInputChar = " "
                            keyboard.updateSuggestions("", true)
                        }

                        if (keyboard.suggestionSelectionStart > 0) {
                            val charsArray = currentText.toCharArray()
                            var isCaps = false
                            try {
                                // A cursor one character past ". " throws on index -1 or leaves
                                // bounds; the catch turns that into no capitalisation instead of
                                // aborting the refresh.
                                if (charsArray.size > 1 && charsArray[keyboard.suggestionSelectionStart - 2] == '.' && (keyboard.suggestionInputChar == " " || keyboard.suggestionInputChar == "\n")) {
                                    isCaps = true
                                }
                            } catch (e: Throwable) {
                                // cursor too close to the start of the text: no capital letter
                            }
                            AdsHelper.log("isCaps = $isCaps")

                            // walk back to the start of the word under the cursor
                            keyboard.suggestionStartPos = 0
                            for (i in keyboard.suggestionSelectionStart - 1 downTo 0) {
                                keyboard.suggestionStartPos = i
                                val charAt = charsArray[i]
                                if (charAt == ' ' || charAt == '\n') break
                            }
                            val substring = currentText.substring(keyboard.suggestionStartPos, keyboard.suggestionSelectionStart)
                            // Trimming removes the separator kept by the backwards walk, so a word
                            // of only spaces becomes empty.
                            val finalTxt = substring.trim().toString()

                            // An empty input char that is not a delete re-enables suggestions only
                            // when no word sits under the cursor.
                            if (keyboard.suggestionInputChar.isEmpty() && !keyboard.isDeletePressed) {
                                keyboard.isAllowSuggestion = finalTxt.isEmpty()
                                keyboard.suggestionQueryWord2 = ""
                                keyboard.suggestionCachedText = ""
                                AdsHelper.log("finalTxt = _${finalTxt}_\nisAllowSuggestion = ${keyboard.isAllowSuggestion}")
                                keyboard.updateSuggestions("", isCaps)
                            } else {
                                AdsHelper.log("suggestionStartPos = ${keyboard.suggestionStartPos}\nsuggestionSelectionStart = ${keyboard.suggestionSelectionStart}\nfinalTxt = $finalTxt\nisAllowSuggestion = ${keyboard.isAllowSuggestion}")
                                val inputChar = keyboard.suggestionInputChar
                                if (inputChar != " " && inputChar != "\n" && inputChar != "." && finalTxt.isNotEmpty()) {
                                    // The query keeps growing only while the cursor stays in the
                                    // same word and moves forward, or on delete; a jump elsewhere
                                    // resets it.
                                    if (keyboard.isAllowSuggestion && (keyboard.suggestionQueryWord2.isEmpty() || (keyboard.lastSuggestionStartPos == keyboard.suggestionStartPos && (keyboard.lastSuggestionSelectionStart < keyboard.suggestionSelectionStart || keyboard.isDeletePressed)))) {
                                        keyboard.isAllowSuggestion = true
                                        if (keyboard.isDeletePressed) {
                                            if (keyboard.suggestionQueryWord2.trim().toString().isEmpty()) {
                                                keyboard.suggestionQueryWord = ""
                                                keyboard.isAllowSuggestion = false
                                            } else {
                                                var queryWord = keyboard.suggestionQueryWord2
                                                // Deletes shrink the query by one character; the
                                                // trim check just above keeps this from running on
                                                // an empty string.
                                                queryWord = queryWord.substring(0, queryWord.length - 1)
                                                keyboard.suggestionQueryWord2 = queryWord
                                            }
                                        } else {
                                            keyboard.suggestionQueryWord2 = "" + keyboard.suggestionQueryWord2 + keyboard.suggestionInputChar
                                        }
                                        keyboard.lastSuggestionSelectionStart = keyboard.suggestionSelectionStart
                                        keyboard.lastSuggestionStartPos = keyboard.suggestionStartPos
                                    } else {
                                        keyboard.isAllowSuggestion = false
                                        keyboard.suggestionQueryWord2 = ""
                                    }
                                } else {
                                    keyboard.isAllowSuggestion = true
                                    // After a space or newline the query is kept so the finished
                                    // word stays available; any other ending char clears it.
                                    if (inputChar != " " && inputChar != "\n") {
                                        keyboard.suggestionQueryWord2 = ""
                                    }
                                    keyboard.lastSuggestionSelectionStart = keyboard.suggestionSelectionStart
                                    keyboard.lastSuggestionStartPos = keyboard.suggestionStartPos
                                }
                                if (keyboard.isDeletePressed && keyboard.suggestionQueryWord2.trim().toString().isEmpty()) {
                                    keyboard.suggestionQueryWord = ""
                                }
                                AdsHelper.log("suggestionInputChar = ${keyboard.suggestionInputChar}\nsuggestionQueryWord2 = ${keyboard.suggestionQueryWord2}\nsuggestionQueryWord = ${keyboard.suggestionQueryWord}\nisAllowSuggestion = ${keyboard.isAllowSuggestion}")
                                keyboard.updateSuggestions(finalTxt, isCaps)
                            }
                            // The delete flag is one-shot, consumed by this refresh.
                            keyboard.isDeletePressed = false
                        } else {
                            if (keyboard.isDeletePressed) {
                                keyboard.isAllowSuggestion = currentText.isEmpty()
                                keyboard.suggestionQueryWord2 = ""
                                keyboard.suggestionQueryWord = ""
                                keyboard.isDeletePressed = false
                            }
                            keyboard.updateSuggestions("", false)
                            // Always true here, since a pending delete was cleared just above, so
                            // the query is reset on every refresh with the cursor at the start.
                            if (!keyboard.isDeletePressed) {
                                keyboard.suggestionQueryWord2 = ""
                                keyboard.isAllowSuggestion = true
                            }
                        }
                    } ?: run {
                        keyboard.updateSuggestions("", false)
                    }
                } catch (e: Throwable) {
                    keyboard.suggestionCachedText = ""
                    keyboard.suggestionQueryWord2 = ""
                    keyboard.suggestionQueryWord = ""
                    keyboard.updateSuggestions("", false)
                }
            }

            12 -> {
                val activity = b_5 as JalviLixEditorActivity
                Toast.makeText(activity.context, activity.getString(R.string.msgSomethingWrongSelectOtherImage), Toast.LENGTH_SHORT).show()
            }

        }
    }
}
