/*
 * Runs one of two tasks chosen by a_5, with b_5 cast to the type that task needs. For 11, it reads
 * the text and cursor from the keyboard's current input connection and finds the word that ends at
 * the cursor. It then updates the keyboard's suggestion-tracking fields (candidateSource,
 * autoSpace, lastPickedWord and the selection indices) and passes that word to
 * handleComposingText. For 12, it shows a short error toast on the editor activity. Any other a_5
 * does nothing.
 */
package com.applovin.adview

import android.view.inputmethod.ExtractedTextRequest
import android.widget.Toast
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity

/**
 * Both values are fixed at construction. b_5 must match the type that the chosen case casts to, or
 * run throws ClassCastException, because the casts sit outside the try block.
 */
class b_2(
    @JvmField val b_5: Any?,
    @JvmField val a_5: Int
) : Runnable {

    // a_5 selects which task runs on b_5
    override fun run() {
        when (a_5) {
            11 -> {
                val keyboard = b_5 as NewStylishKeyboard
                try {
                    // A null result skips all tracking and only clears composing text through the
                    // branch at 113. Any exception thrown after this point ends up in the reset at
                    // 116.
                    val extractedText = keyboard.currentInputConnection.getExtractedText(ExtractedTextRequest(), 0)
                    extractedText?.let {
                        val currentText: String = it.text.toString()
                        // selectionStartIndex is the cursor offset inside the extracted text, and
                        // every index used below is measured from it.
                        keyboard.selectionStartIndex = it.selectionStart
                        val isTextEmpty = it.text.isEmpty()
                        if (isTextEmpty) {
                            keyboard.currentWord = " "
                            keyboard.handleComposingText("", true)
                        }

                        if (keyboard.selectionStartIndex > 0) {
                            val charsArray = currentText.toCharArray()
                            var isCaps = false
                            try {
                                // For example, with text "end. " and the cursor at 5,
                                // charsArray[3] is '.', so if the last input was a space the next
                                // word starts capitalised.
                                if (charsArray.size > 1 && charsArray[keyboard.selectionStartIndex - 2] == '.' && (keyboard.currentWord == " " || keyboard.currentWord == "\n")) {
                                    isCaps = true
                                }
                            } catch (e: Throwable) {
                                // cursor too close to the start of the text: no capital letter
                            }
                            AdsHelper.log("isCaps = $isCaps")

                            // walk back to the start of the word under the cursor
                            keyboard.cursorIndex = 0
                            // For example, with "hi there" and the cursor at 8, the loop stops at
                            // the space at 2, so cursorIndex is 2. With no space or newline, it
                            // runs down to 0, which is the start of the text.
                            for (i in keyboard.selectionStartIndex - 1 downTo 0) {
                                keyboard.cursorIndex = i
                                val charAt = charsArray[i]
                                if (charAt == ' ' || charAt == '\n') break
                            }
                            val substring = currentText.substring(keyboard.cursorIndex, keyboard.selectionStartIndex)
                            // The substring starts on the separator itself, so trim is what drops
                            // it. For example, " there" becomes "there".
                            val finalTxt = substring.trim().toString()

                            // Nothing was typed and nothing was deleted, so tracking restarts.
                            // autoSpace is turned on only when no word sits right before the
                            // cursor.
                            if (keyboard.currentWord.isEmpty() && !keyboard.isDeletePressed) {
                                keyboard.autoSpace = finalTxt.isEmpty()
                                keyboard.candidateSource = ""
                                keyboard.lastWord = ""
                                AdsHelper.log("finalTxt = _${finalTxt}_\nisAllowSuggestion = ${keyboard.autoSpace}")
                                keyboard.handleComposingText("", isCaps)
                            } else {
                                AdsHelper.log("suggestionStartPos = ${keyboard.cursorIndex}\nsuggestionSelectionStart = ${keyboard.selectionStartIndex}\nfinalTxt = $finalTxt\nisAllowSuggestion = ${keyboard.autoSpace}")
                                val inputChar = keyboard.currentWord
                                if (inputChar != " " && inputChar != "\n" && inputChar != "." && finalTxt.isNotEmpty()) {
                                    // Keep building candidateSource while autoSpace is still on
                                    // and either no candidate exists yet or the word start matches
                                    // the stored one while the cursor moved back or a delete
                                    // happened. Otherwise tracking is dropped at 81.
                                    if (keyboard.autoSpace && (keyboard.candidateSource.isEmpty() || (keyboard.lastSelectionEnd == keyboard.cursorIndex && (keyboard.selectionEndIndex < keyboard.selectionStartIndex || keyboard.isDeletePressed)))) {
                                        keyboard.autoSpace = true
                                        if (keyboard.isDeletePressed) {
                                            if (keyboard.candidateSource.trim().toString().isEmpty()) {
                                                keyboard.lastPickedWord = ""
                                                keyboard.autoSpace = false
                                            } else {
                                                var queryWord = keyboard.candidateSource
                                                queryWord = queryWord.substring(0, queryWord.length - 1)
                                                keyboard.candidateSource = queryWord
                                            }
                                        } else {
                                            // Appends the new input. For example, "he" plus "l"
                                            // gives "hel".
                                            keyboard.candidateSource = "" + keyboard.candidateSource + keyboard.currentWord
                                        }
                                        // These positions are saved so that the comparison at 64
                                        // on the next run can tell whether the cursor is still in
                                        // the same word.
                                        keyboard.selectionEndIndex = keyboard.selectionStartIndex
                                        keyboard.lastSelectionEnd = keyboard.cursorIndex
                                    } else {
                                        keyboard.autoSpace = false
                                        keyboard.candidateSource = ""
                                    }
                                } else {
                                    // A separator was typed or there is no word before the cursor,
                                    // so autoSpace is turned back on. A period or an empty word
                                    // also clears candidateSource, while a space or newline keeps
                                    // it.
                                    keyboard.autoSpace = true
                                    if (inputChar != " " && inputChar != "\n") {
                                        keyboard.candidateSource = ""
                                    }
                                    keyboard.selectionEndIndex = keyboard.selectionStartIndex
                                    keyboard.lastSelectionEnd = keyboard.cursorIndex
                                }
                                if (keyboard.isDeletePressed && keyboard.candidateSource.trim().toString().isEmpty()) {
                                    keyboard.lastPickedWord = ""
                                }
                                AdsHelper.log("suggestionInputChar = ${keyboard.currentWord}\nsuggestionQueryWord2 = ${keyboard.candidateSource}\nsuggestionQueryWord = ${keyboard.lastPickedWord}\nisAllowSuggestion = ${keyboard.autoSpace}")
                                keyboard.handleComposingText(finalTxt, isCaps)
                            }
                            // Clearing the flag makes the next run treat new input as typing
                            // unless a delete is flagged again.
                            keyboard.isDeletePressed = false
                        } else {
                            // The cursor is at offset 0. A delete here turns autoSpace on only if
                            // the whole text is now empty.
                            if (keyboard.isDeletePressed) {
                                keyboard.autoSpace = currentText.isEmpty()
                                keyboard.candidateSource = ""
                                keyboard.lastPickedWord = ""
                                keyboard.isDeletePressed = false
                            }
                            keyboard.handleComposingText("", false)
                            if (!keyboard.isDeletePressed) {
                                keyboard.candidateSource = ""
                                keyboard.autoSpace = true
                            }
                        }
                    } ?: run {
                        keyboard.handleComposingText("", false)
                    }
                } catch (e: Throwable) {
                    keyboard.lastWord = ""
                    keyboard.candidateSource = ""
                    keyboard.lastPickedWord = ""
                    keyboard.handleComposingText("", false)
                }
            }

            // The toast uses the activity's context and a string resource, and no other state
            // changes.
            12 -> {
                val activity = b_5 as JalviLixEditorActivity
                Toast.makeText(activity.context, activity.getString(R.string.msgSomethingWrongSelectOtherImage), Toast.LENGTH_SHORT).show()
            }

        }
    }
}
