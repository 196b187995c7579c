package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.graphics.drawable.Drawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.KeyboardView
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.KeyboardMainBaseBinding
import candidate.CandidateItem
import composing.ItemEventHandler
import h.a_2
import app.keyboard.ui.FontData
import app.keyboard.ui.ImeKeyboard
import app.keyboard.ui.KeyboardScrollTask

open class NewStylishKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {

    lateinit var binding: KeyboardMainBaseBinding

    var handler: Handler? = null
    var inputMethodManager: InputMethodManager? = null

    // Keyboard
    var qwertyKeyboard: ImeKeyboard? = null
    var qwertyShiftKeyboard: ImeKeyboard? = null
    var symbolsKeyboard: ImeKeyboard? = null

    // Keyboard State
    var isCapsLock = false
    var capsLockEnabled = false
    var hasComposingText = false
    var needsRefresh = false
    val service = this
    val composeEngine = ItemEventHandler()
    var composingText = ""
    var languageCode = "en"
    lateinit var candidateSource: String

    var currentFont: FontData? = null
    var candidateStyle: FontData? = null

    val fontsList = ArrayList<FontData>()
    val composingBuffer = StringBuilder()
    val candidateItems = ArrayList<CandidateItem>()
    val pendingWords = ArrayList<String>()

    /**
     * Maps a key code to the text that key inserts in the given font. Letter and symbol codes
     * start at 1000, so the index is keyCode - 1000. Codes with no mapping, and all negative
     * codes, return keyCode.toChar().
     */
    fun getKeyLabel(keyCode: Int, fontData: FontData?): String {
        loadKeyboardLanguage()
        var result = keyCode.toChar().toString()

        // No layout is attached yet, so every key maps to an empty label.
        if (binding.keyboardView.keyboard == null) return ""

        val keyboard = binding.keyboardView.keyboard

        if (qwertyKeyboard == keyboard) {
            if (keyCode >= 0) {
                val index = keyCode - 1000
                // Russian with a non-visible font maps only indices 31..63 and returns here, so
                // the ranges below never apply to it. For example, keyCode 1040 gives index 40,
                // which reads position 40.
                if (languageCode == "ru" && !fontData!!.visible) {
                    if (index in 31..<MAX_LEVEL_A) {
                        // With languageSupport the glyph comes from fontsList[0] and is wrapped in
                        // this font's prefix and postfix. Otherwise the glyph comes from this
                        // font's own charactersArray.
                        result = if (fontData.languageSupport) {
                            "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index)}${fontData.postfix}"
                        } else {
                            fontData.charactersArray!!.optString(index)
                        }
                    }
                    return result
                }
                // Lowercase letters: indices 0..25 read positions 26..51. For example, keyCode
                // 1003 gives index 3, which reads position 29.
                result = if (index in 0..<LEVEL_ZERO_Z) {
                    if (fontData!!.languageSupport) {
                        "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index + 26)}${fontData.postfix}"
                    } else {
                        fontData.charactersArray!!.optString(index + 26)
                    }
                } else {
                    when (keyCode) {
                        in 2110..<2144 -> {
                            // 2110..2143 read positions 0..33.
                            val offset = keyCode - 2110
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset)
                            }
                        }

                        in 2210..<2242 -> {
                            // 2210..2241 read positions 0..31.
                            val offset = keyCode - 2210
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset)
                            }
                        }

                        in 1500..<1507 -> {
                            // 1500..1506 read positions 64..70.
                            val offset = keyCode - 1500
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset + LOCATION_SIXTY_FOUR)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset + LOCATION_SIXTY_FOUR)
                            }
                        }

                        in 1800..<1813 -> {
                            // 1800..1812 read positions 67..79.
                            val offset = keyCode - 1800
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset + LOCATION_SIXTY_SEVEN)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset + LOCATION_SIXTY_SEVEN)
                            }
                        }

                        // This reads position 68, which also falls inside the 64..70 span used by
                        // 1500..1506.
                        1507 -> {
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(1507 - 1439)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(1507 - 1439)
                            }
                        }

                        // This reads position 63.
                        1600 + 1 -> {
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString((1600 + 1) - 1538)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString((1600 + 1) - 1538)
                            }
                        }

                        // This reads position 63, the same slot as code 1601.
                        1700 + 1 -> {
                            val offset = (1700 + 1) - 1638
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset)
                            }
                        }

                        in 1900..<1932 -> {
                            // 1900..1931 read positions 31..62.
                            val offset = keyCode - 1900
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset + LOCATION_THIRTY_ONE)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset + LOCATION_THIRTY_ONE)
                            }
                        }

                        else -> result
                    }
                }
            }
            return result
        }

        // The shift layout uses the same code ranges as the plain layout, but most offsets differ.
        // Do not copy offsets between the two blocks.
        if (qwertyShiftKeyboard == keyboard) {
            if (keyCode >= 0) {
                val index = keyCode - 1000
                if (languageCode == "ru" && !fontData!!.visible) {
                    // Russian shift maps indices 32..63 down to positions 0..31. For example,
                    // keyCode 1040 gives index 40, which reads position 8.
                    if (index in SHIFT_OFFSET_32..<MAX_LEVEL_A) {
                        result = if (fontData.languageSupport) {
                            "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index - 32)}${fontData.postfix}"
                        } else {
                            fontData.charactersArray!!.optString(index - 32)
                        }
                    }
                    return result
                }
                // Uppercase letters: indices 0..25 read positions 0..25 with no offset.
                result = if (index in 0..LOCATION_TWENTY_FIVE) {
                    if (fontData!!.languageSupport) {
                        "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index)}${fontData.postfix}"
                    } else {
                        fontData.charactersArray!!.optString(index)
                    }
                } else {
                    when (keyCode) {
                        in 1500..<1507 -> {
                            // 1500..1506 read positions 61..67, not the 64..70 used on the plain
                            // layout.
                            val offset = keyCode - 1500
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset + LOCATION_SIXTY_ONE)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset + LOCATION_SIXTY_ONE)
                            }
                        }

                        in 1800..<1813 -> {
                            // 1800..1812 also start at 61, reading positions 61..73, so they
                            // overlap the 1500 range.
                            val offset = keyCode - 1800
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset + LOCATION_SIXTY_ONE)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset + LOCATION_SIXTY_ONE)
                            }

                        }

                        1507 -> {
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(1507 - 1439)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(1507 - 1439)
                            }
                        }

                        // This reads position 62, one below the plain layout's slot for the same
                        // code.
                        1600 + 1 -> {
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString((1600 + 1) - 1539)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString((1600 + 1) - 1539)
                            }
                        }

                        // This reads position 62.
                        1700 + 1 -> {
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString((1700 + 1) - 1639)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString((1700 + 1) - 1639)
                            }
                        }

                        in 1900..<1932 -> {
                            // 1900..1931 read positions 0..31 here, while the plain layout reads
                            // 31..62.
                            val offset = keyCode - 1900
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset)
                            }
                        }

                        else -> result
                    }
                }
            }

            return result
        }

        if (keyboard === symbolsKeyboard && keyCode >= 0) {
            val index = keyCode - 1000
            // Only digit keys (indices 0..9) are remapped. Every other symbol keeps its raw
            // character.
            if (index in 0..9) {
                result = when (languageCode) {
                    "ru" -> {
                        // Russian: apply font mapping
                        if (!fontData!!.visible) {
                            // A non-visible Russian font reads digits at 64..73. A visible font
                            // reads them at 52..61, like the default branch. For example, keyCode
                            // 1005 reads position 57.
                            if (fontData.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index + 64)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(index + 64)
                            }
                        } else {
                            if (fontData.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index + 52)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(index + 52)
                            }
                        }
                    }

                    "hi" -> {
                        // Hindi: apply font mapping
                        if (!fontData!!.visible) {
                            // A non-visible Hindi font reads digits at 62..71.
                            if (fontData.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index + 62)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(index + 62)
                            }
                        } else {
                            if (fontData.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index + 52)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(index + 52)
                            }
                        }
                    }

                    "ar" ->  // Arabic: apply font mapping

                        if (!fontData!!.visible) {
                            // A non-visible Arabic font reads digits at 34..43.
                            if (fontData.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index + 34)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(index + 34)
                            }
                        } else {
                            if (fontData.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index + 52)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(index + 52)
                            }
                        }

                    "fa" ->  // Persian: apply font mapping

                        if (!fontData!!.visible) {
                            // A non-visible Persian font reads digits at 32..41.
                            if (fontData.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index + SHIFT_OFFSET_32)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(index + SHIFT_OFFSET_32)
                            }
                        } else {
                            if (fontData.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index + 52)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(index + 52)
                            }
                        }

                    else ->   // Other languages: apply font mapping
                        if (fontData!!.languageSupport) {
                            "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index + 52)}${fontData.postfix}"
                        } else {
                            fontData.charactersArray!!.optString(index + 52)
                        }
                }
            }
        }

        return result
    }

    fun getTintedDrawable(
        @DrawableRes resId: Int,
        @ColorInt color: Int,
        alpha: Int
    ): Drawable {
        // Asserts the drawable exists; a null result throws here.
        val drawable: Drawable = a_2.a(service, resId)!!

        val wrapped: Drawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapped, color)
        wrapped.alpha = alpha // 0–255
        return drawable
    }

    fun getCurrentFontData(): FontData {
        // Fonts with languageSupport and non-visible fonts both resolve to the base font
        // fontsList[0]. Throws if currentFont is null.
        return if (currentFont!!.languageSupport || !currentFont!!.visible) {
            fontsList[0]
        } else {
            candidateStyle!!
        }
    }

    /**
     * Deletes from exactly one target, checked in this order: preview search field, inputField,
     * composingText, composingBuffer, and finally a raw DEL key. Each earlier branch returns, so
     * later targets stay untouched.
     */
    fun handleBackspace() {
        if (binding.layoutPreview.visibility == View.VISIBLE && binding.searchInput.isEnabled) {
            val text = binding.searchInput.text.toString()

            // Check if text is empty after trimming both ends
            if (text.trim { it <= ' ' }.isEmpty()) {
                return
            }

            // Handle backspace input
            if (binding.searchInput.selectionStart > 0) {
                // Removes the character before the caret. Nothing is removed when the caret is at
                // 0.
                binding.searchInput.text?.delete(
                    binding.searchInput.selectionStart - 1,
                    binding.searchInput.selectionStart
                )
            }

            // If empty after backspace, trigger keyboard update
            if (binding.searchInput.text.toString().isEmpty()) {
                needsRefresh = true
                scheduleLanguageUpdate()
            }
            return
        }
        if (binding.inputField.hasFocus()) {
            if (binding.inputField.text.toString().isNotEmpty()) {
                val cursorPos = binding.inputField.selectionStart
                val fullText = binding.inputField.text.toString()

                // selectionStart is -1 when there is no selection, and the field is then left
                // unchanged.
                if (cursorPos >= 0) {
                    val textBeforeCursor = fullText.substring(0, cursorPos)
                    val textAfterCursor = fullText.substring(cursorPos)
                    if (textBeforeCursor.isNotEmpty()) {
                        val newText2 = textBeforeCursor.substring(0, textBeforeCursor.length - 1)

                        val newText = newText2


                        binding.inputField.setText(newText + textAfterCursor)
                        // The text is rebuilt rather than edited in place, so the caret is
                        // restored by hand to one before its old spot.
                        binding.inputField.setSelection(cursorPos - 1)
                    }
                }
            }
            // If empty after backspace, trigger keyboard update
            if (binding.inputField.text.toString().isEmpty()) {
                needsRefresh = true
                scheduleLanguageUpdate()
            }
            return
        }

        // Otherwise delete from composing text
        if (composingText != "") {
            // Drops the last char, then re-renders the rest in the current font and scrolls the
            // status view.
            composingText = composingText.substring(0, composingText.length - 1)
            val formattedComposingText =
                TextFormatter.formatText(composingText, currentFont)
            binding.textStatus.setText(formattedComposingText)
            binding.textStatus.post(KeyboardScrollTask(this, 0))

            if (composingText == "") {
                // Emptying composingText ends the composing state so later keys no longer append
                // to it.
                composeEngine.composingState.setActive(false)
            }
            return
        }

        // Check if composing buffer has text to delete word by word
        val composing = composingBuffer
        val length = composing.length

        // A buffer longer than one char loses its whole last pending word, not a single char. The
        // remaining buffer is then committed.
        if (length > 1) {
            // Get the last word from pending words list
            val lastWord = pendingWords[pendingWords.size - 1]

            // If the delete throws, removeAt is skipped, so pendingWords keeps the word.
            try {
                // Delete last word from buffer
                composing.delete(length - lastWord.length, length)

                // Remove from pending words list
                pendingWords.removeAt(pendingWords.size - 1)
            } catch (ignored: Exception) {
                // Ignore index out of bounds exception
            }
            if (currentInputConnection != null) {
                currentInputConnection.commitText(composing, 1)
            }
        } else if (length > 0) {
            // A single-char buffer is cleared together with pendingWords, and an empty string is
            // committed.
            composing.setLength(0)

            // Clear pending words list
            pendingWords.clear()
            if (currentInputConnection != null) {
                currentInputConnection.commitText("", 0)
            }

        } else {
            sendKeyPress(KeyEvent.KEYCODE_DEL)
        }

        // Only refresh keyboard if NOT on shift keyboard
        if (binding.keyboardView.keyboard != qwertyShiftKeyboard) {
            refreshKeyboardIfChanged()
        }
        // Throws if candidateSource was never assigned.
        hasComposingText = candidateSource.trim().isNotEmpty()
    }

    companion object {
        private const val LOCATION_TWENTY_FIVE = 25
        private const val LOCATION_THIRTY_ONE = 31
        private const val LOCATION_SIXTY_ONE = 61
        private const val LOCATION_SIXTY_FOUR = 64
        private const val LOCATION_SIXTY_SEVEN = 67

        private const val MAX_LEVEL_A = 64
        private const val SHIFT_OFFSET_32 = 32


        // Key position indices
        private const val LEVEL_ZERO_Z = 26
    }
}
