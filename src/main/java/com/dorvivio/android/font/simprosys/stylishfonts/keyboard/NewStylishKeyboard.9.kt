package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import app.colorpicker.pager.FontsAdapter
import app.keyboard.ui.FontData
import app.keyboard.ui.ImeKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import java.util.ArrayList
import handler.ItemEventHandler

/**
 * Input method service that relabels its key layouts with glyphs from the selected font style.
 * Each key's primary code is turned into a slot in a font's characters table: 1000-based codes
 * cover letters and digits, and the 1500, 1600, 1700 and 1800-based codes cover other symbol
 * slots.
 */
class NewStylishKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {

    var textValue: String? = null

    val composeEngine = ItemEventHandler()

    val alternateStyleList = ArrayList<FontData>()
    var styleAdapter: FontsAdapter? = null
    /**
     * Compared against ru, hi, ar and fa below; any other value uses the default slots and the
     * font's own scale.
     */
    var languageCode: String = "en"
    /**
     * Index 0 also acts as the shared glyph table for every font with isLanguageSupport set. The
     * list must be non-empty, and its first entry must have a charactersArray whenever such a font
     * is selected.
     */
    val fontsList = ArrayList<FontData>()
    /**
     * Key text size used instead of a font's scale, only for language-supported fonts under ar, hi
     * or fa.
     */
    var defaultTextSize: Float = 0.0f

    var qwertyKeyboard: ImeKeyboard? = null
    var symbolsKeyboard: ImeKeyboard? = null
    var qwertyShiftKeyboard: ImeKeyboard? = null
    var currentFont: FontData? = null

    /**
     * Marks the saved style as default, sets the key text size and rewrites the labels of all
     * three layouts. Expects fontsList, the three keyboards and the needed characters tables to be
     * loaded, since the !! accesses throw otherwise.
     */
    fun updateKeyLabels() {
        // Clears every flag first so only the selected font is left marked default.
        for (element in fontsList) {
            element.isDefault = false
        }

        // // Determine which font style is currently selected (default: first font in list)
        var styleIndex = PrefsHelper.getInt(this, 0, "defaultKeyboardStyle")

        // // Safeguard: ensure selected index is within bounds of fontsList
        if (styleIndex >= fontsList.size) {
            // A saved index past the end, e.g. 12 with 10 fonts, falls back to the first style. An
            // empty list still throws at the lookup below.
            styleIndex = 0
        }
        // Receives the clamped index, not the raw preference value.
        updateReviewVisibility(styleIndex)
        currentFont = fontsList[styleIndex]
        // // Mark the selected font as default
        currentFont?.isDefault = true
        fontsList[styleIndex] = currentFont!!

        // // Update keyboard label adapter to reflect current font style
        styleAdapter?.apply {
            // Redraws the style list so the moved default marker shows.
            notifyDataSetChanged()
        }
        currentFont = fontsList[styleIndex]
        // // Adjust key text size depending on selected font
        binding.keyboardView.setKeyTextSize(
            if (currentFont!!.isLanguageSupport && (languageCode == "ar" || languageCode == "hi" || languageCode == "fa"))// for ar, fa, hi language
                defaultTextSize
            else if(currentFont!!.isLanguageSupport){
                // Outside ar, hi and fa, both branches use the font's own scale whether or not
                // isLanguageSupport is set.
                currentFont!!.scale
            }
            else
                currentFont!!.scale
        )


        // // Iterate over each key in the QWERTY keyboard layout
        run {
            // Lower-case layout. Keys with a negative primary code are never relabelled.
            qwertyKeyboard!!.keys.indices.forEach {
                if ((qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] >= 0) {
                    // // Initialize default label string
                    var styledString = ""
                    // Branch order matters. For ru with isVisible false, the first branch is taken
                    // for every key, so Latin and symbol codes are never reached. They get an
                    // empty string and keep their current labels.
                    when {
                        // Cyrillic range (1032–1063)
                        languageCode == "ru" && !currentFont!!.isVisible-> {
                            // Cyrillic codes index the table directly: code 1040 reads slot 40,
                            // inside 32..63.
                            if ((qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 in 32 until 64) {
                                // Same three-way rule in every branch. Favorite language-supported
                                // fonts wrap the shared glyph from fontsList[0] in their own
                                // prefix and postfix, and trim strips leading and trailing
                                // whitespace from the joined text. Other language-supported fonts
                                // use the shared glyph as is. All remaining fonts read their own
                                // table.
                                if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                                    styledString = "${currentFont!!.prefix}${fontsList[0].charactersArray!!.optString((qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000)}${currentFont!!.postfix}".trim()
                                } else if (currentFont!!.isLanguageSupport) {
                                        styledString =
                                            fontsList[0].charactersArray!!.optString((qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000)
                                } else {
                                        styledString =
                                            currentFont!!.charactersArray!!.optString((qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000)
                                }
                            }
                        }

                        // If code is in the A–Z range (1000–1025)
                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 in 0..25 -> {
                            // Lower-case letters take slots 26..51: code 1003 reads slot 29. The
                            // shift layout reads 0..25 for the same codes.
                            if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                                styledString = "${currentFont!!.prefix}${
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 + 26
                                    )
                                }${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.isLanguageSupport) {
                                styledString =
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 + 26
                                    )
                            } else {
                                styledString =
                                    currentFont!!.charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 + 26
                                    )
                            }
                        }

                        // If code is in the special symbols range (1500–1506)
                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 in 0..6 -> {
                            // Codes 1500..1506 read slots 64..70, e.g. 1502 reads slot 66.
                            if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                                styledString = "${currentFont!!.prefix}${
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 64
                                    )
                                }${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.isLanguageSupport) {
                                styledString =
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 64
                                    )
                            } else {
                                styledString =
                                    currentFont!!.charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 64
                                    )
                            }
                        }

                        // If code is in the special symbols range (1800–1812)
                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1800 in 0..12 -> {
                            // Codes 1800..1812 read slots 67..79, e.g. 1805 reads slot 72.
                            if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                                styledString = "${currentFont!!.prefix}${
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1800 + 67
                                    )
                                }${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.isLanguageSupport) {
                                styledString =
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1800 + 67
                                    )
                            } else {
                                styledString =
                                    currentFont!!.charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1800 + 67
                                    )
                            }
                        }

                        // Specific single special key (1500 + 7 = 1507)
                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 == 7 -> {
                            // The 0..6 range above excludes 1507, so that code reaches this branch
                            // and reads slot 68.
                            if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                                styledString = "${currentFont!!.prefix}${
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 61
                                    )
                                }${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.isLanguageSupport) {
                                styledString =
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 61
                                    )
                            } else {
                                styledString =
                                    currentFont!!.charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 61
                                    )
                            }
                        }

                        // Specific single special key (1600 + 1 = 1601)
                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1600 == 1 -> {
                            // 1601 reads slot 63. 1701 below reads the same slot.
                            if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                                styledString = "${currentFont!!.prefix}${
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1600 + 62
                                    )
                                }${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.isLanguageSupport) {
                                styledString =
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1600 + 62
                                    )
                            } else {
                                styledString =
                                    currentFont!!.charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1600 + 62
                                    )
                            }
                        }

                        // Specific single special key (1700 + 1 = 1701)
                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1700 == 1 -> {
                            if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                                styledString = "${currentFont!!.prefix}${
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1700 + 62
                                    )
                                }${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.isLanguageSupport) {
                                styledString =
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1700 + 62
                                    )
                            } else {
                                styledString =
                                    currentFont!!.charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1700 + 62
                                    )
                            }
                        }
                    }
                    // // Apply label to key if styled string is not empty
                    if (styledString.isNotEmpty()) {
                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).label = styledString
                    }
                }
            }
        }

        // // Handle shift state separately (uppercase variations)
        qwertyShiftKeyboard!!.keys.indices.forEach {
            // Shift layout. It uses the same code ranges as above, but the slots are shifted, and
            // negative codes are skipped again.
            if ((qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] >= 0) {
                var styledString = ""
                when {
                    // ----------------------- [ Cyrillic (ru) range support] ---------------------------------
                    languageCode == "ru" && !currentFont!!.isVisible-> {
                        // Cyrillic range (1032–1063)
                        if ((qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 in 32 until 64) {
                            if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                                // Upper-case Cyrillic sits 32 slots lower than lower-case: code
                                // 1040 reads slot 8.
                                styledString = "${currentFont!!.prefix}${fontsList[0].charactersArray!!.optString((qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 - 32)}${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.isLanguageSupport) {
                                styledString =
                                    fontsList[0].charactersArray!!.optString((qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 - 32)
                            } else {
                                styledString =
                                    currentFont!!.charactersArray!!.optString((qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 - 32)
                            }
                        }
                    }
                    // Letter range (1000–1025)
                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 in 0..25 -> {
                        // Upper-case letters take slots 0..25: code 1003 reads slot 3.
                        if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                            styledString = "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000
                                )
                            }${currentFont!!.postfix}".trim()
                        } else if (currentFont!!.isLanguageSupport) {
                            styledString =
                                fontsList[0].charactersArray!!.optString((qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000)
                        } else {
                            styledString =
                                currentFont!!.charactersArray!!.optString((qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000)
                        }
                    }

                    // Range for special characters (1500–1503)
                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 in 0..3 -> {
                       // Codes 1500..1503 read slots 61..64. Codes 1504..1506 match no branch here
                       // and keep their labels.
                       if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                            styledString = "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 61
                                )}${currentFont!!.postfix}".trim()
                        } else if (currentFont!!.isLanguageSupport) {
                            styledString =
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 61
                                )
                        } else {
                            styledString =
                                currentFont!!.charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 61
                                )
                        }
                    }

                    // Range for special characters (1800–1806)
                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1800 in 0..6 -> {
                        // Codes 1800..1806 read slots 61..67, e.g. 1803 reads slot 64. Codes
                        // 1807..1812 match no branch here.
                        if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                            styledString = "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1800 + 61
                                )
                            }${currentFont!!.postfix}".trim()
                        } else if (currentFont!!.isLanguageSupport) {
                            styledString =
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1800 + 61
                                )
                        } else {
                            styledString =
                                currentFont!!.charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1800 + 61
                                )
                        }
                    }

                    // Specific key range when code equals 7
                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 == 7 -> {
                        // 1507 reads slot 68, the same slot it reads on the lower-case layout.
                        if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                            styledString = "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 61
                                )
                            }${currentFont!!.postfix}".trim()
                        } else if (currentFont!!.isLanguageSupport) {
                            styledString =
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 61
                                )
                        } else {
                            styledString =
                                currentFont!!.charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 61
                                )
                        }
                    }

                    // Specific key range when code equals 1
                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1600 == 1 -> {
                        // 1601 and 1701 both read slot 62 here, one below their lower-case slot.
                        if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                            styledString = "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1600 + 61
                                )
                            }${currentFont!!.postfix}".trim()
                        } else if (currentFont!!.isLanguageSupport) {
                            styledString =
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1600 + 61
                                )
                        } else {
                            styledString =
                                currentFont!!.charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1600 + 61
                                )
                        }
                    }

                    // Specific key range when code equals 1
                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1700 == 1 -> {
                        if (currentFont!!.isLanguageSupport && currentFont!!.favorite) {
                            styledString = "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1700 + 61
                                )
                            }${currentFont!!.postfix}".trim()
                        } else if (currentFont!!.isLanguageSupport) {
                            styledString =
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1700 + 61
                                )
                        } else {
                            styledString =
                                currentFont!!.charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1700 + 61
                                )
                        }
                    }
                }

                // Apply the new styled label to the key
                if (styledString.isNotEmpty()) {
                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).label = styledString
                }
            }
        }

        // // Handle symbols/numbers keyboard mapping
        symbolsKeyboard!!.keys.indices.forEach { index ->
            if ((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] >= 0) {
                // Check if the key is in the range 1000–1009
                if ((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 in 0..9) {
                    // Pick the label from the characters array at a language-dependent offset
                    (symbolsKeyboard!!.keys[index] as Keyboard.Key).label = when {
                        // Digit codes 1000..1009 start from a base slot chosen per language: 64
                        // for ru, 62 for hi, 34 for ar, 32 for fa and 52 otherwise. For example,
                        // 1005 reads slot 69, 67, 39, 37 or 57. Unlike the letter layouts, the
                        // result becomes the label even when it is empty.
                        languageCode == "ru" && !currentFont!!.isVisible &&
                                currentFont!!.isLanguageSupport && currentFont!!.favorite -> {
                            "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 64
                                )
                            }${currentFont!!.postfix}".trim()
                        }
                        languageCode=="ru" && !currentFont!!.isVisible &&currentFont!!.isLanguageSupport->{
                            fontsList[0].charactersArray!!.optString(
                                (symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 64
                            )
                        }
                        languageCode=="ru" && !currentFont!!.isVisible->{
                            currentFont!!.charactersArray!!.optString(
                                (symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 64
                            )
                        }
                        // hi, ar and fa never add the prefix and postfix, even for favorite fonts.
                        languageCode=="hi"&&!currentFont!!.isVisible -> {
                            if (currentFont!!.isLanguageSupport)
                                fontsList[0].charactersArray!!.optString((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 62)
                            else
                                currentFont!!.charactersArray!!.optString((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 62)
                        }
                        // Arabic keyboard digit
                        languageCode=="ar"&&!currentFont!!.isVisible -> {
                            if(currentFont!!.isLanguageSupport)
                                fontsList[0].charactersArray!!.optString((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 34)
                            else
                                currentFont!!.charactersArray!!.optString((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 34)
                        }
                        languageCode=="fa"&&!currentFont!!.isVisible -> {
                            if(currentFont!!.isLanguageSupport)
                                fontsList[0].charactersArray!!.optString((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 32)
                            else
                                currentFont!!.charactersArray!!.optString((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 32)
                        }
                        // Also reached for ru, hi, ar and fa when the font's isVisible is set, so
                        // those fonts use the default digit slots from 52.
                        currentFont!!.isLanguageSupport && currentFont!!.favorite -> {
                            "${currentFont!!.prefix}${fontsList[0].charactersArray!!.optString(
                                (symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 52
                            )}${currentFont!!.postfix}".trim()
                        }
                        currentFont!!.isLanguageSupport -> {
                            fontsList[0].charactersArray!!.optString(
                                (symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 52
                            )
                        }
                        else->{
                            currentFont!!.charactersArray!!.optString(
                                (symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 52
                            )

                        }
                    }
                }
            }
        }
    }
}
