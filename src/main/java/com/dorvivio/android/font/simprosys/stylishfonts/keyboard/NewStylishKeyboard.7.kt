package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.inputmethodservice.InputMethodService
import android.inputmethodservice.KeyboardView
import android.os.Build
import android.os.Handler
import android.view.KeyEvent
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.room.Room
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.AppDatabase
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import app.binding.KeyboardMainBaseBinding
import app.keyboard.ui.FontData
import app.keyboard.ui.ImeKeyboard
import app.colorpicker.pager.EmojiTabAdapter
import app.colorpicker.pager.FontsAdapter
import app.colorpicker.pager.SuggestionAdapter
import app.colorpicker.pager.EmojiAdapter
import state.InputStateHolder
import events.ItemEventHandler
import events.StateHolder
import org.json.JSONArray
import org.json.JSONObject

class NewStylishKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {

    val self: NewStylishKeyboard = this

    val composeEngine = ItemEventHandler()
    val keyEventListener = StateHolder(0)

    val composingBuffer = StringBuilder()
    var lastSelectionEnd = 0

    val candidateItems = ArrayList<FontData>()
    val alternateStyleList = ArrayList<FontData>()
    var currentFont: FontData? = null
    var candidateStyle: FontData? = null
    var keyboardIndex = 0

    val candidateList = SuggestionAdapter()
    var styleAdapter: FontsAdapter? = null
    var emojiAdapter: EmojiAdapter? = null
    var emojiTabAdapter: EmojiTabAdapter? = null

    val pendingWords = ArrayList<String>()
    var commitInProgress = false
    var handler: Handler? = null
    val defaultTextSize: Float

    var lastKeyTime: Long = 0

    var qwertyKeyboard: ImeKeyboard? = null
    var qwertyShiftKeyboard: ImeKeyboard? = null
    var symbolsKeyboard: ImeKeyboard? = null
    var symbolsShiftKeyboard: ImeKeyboard? = null
    var currentKeyboard: ImeKeyboard? = null
    var allowedCharacters: String? = null
    var hasHardwareKeyboard: Boolean = false
    var composingSwipeEnabled = false
    val layoutResId: Int

    @JvmField
    var binding: KeyboardMainBaseBinding? = null
    var database: AppDatabase? = null
    var inputMethodManager: InputMethodManager? = null
    var longPressEnabled = false
    var capsLockEnabled = false

    override fun onUpdateSelection(
        oldSelStart: Int, oldSelEnd: Int,
        newSelStart: Int, newSelEnd: Int,
        candidatesStart: Int, candidatesEnd: Int
    ) {
        super.onUpdateSelection(
            oldSelStart,
            oldSelEnd,
            newSelStart,
            newSelEnd,
            candidatesStart,
            candidatesEnd
        )
        // commitInProgress lets one selection update pass without startUpdate(). It is cleared
        // right after, so only the first update following a commit is skipped. While
        // longPressEnabled is set, no update runs at all.
        if (!commitInProgress && !longPressEnabled) {
            startUpdate()
        }
        commitInProgress = false
        if (composingBuffer.isNotEmpty()) {
            // Any selection that is not a collapsed cursor at the end of the composing region
            // means the user moved away. The composing state is then dropped and the text left as
            // typed. Example: composing region ends at 10 and the user taps at 4, so newSelStart
            // is 4 and the buffer is cleared.
            if (newSelStart != candidatesEnd || newSelEnd != candidatesEnd) {
                composingBuffer.setLength(0)
                pendingWords.clear()
                currentInputConnection?.finishComposingText()
            }
        }
    }

    fun closeKeyboard() {
        val ic = currentInputConnection
        // Composing text is committed before the window hides, so the characters typed so far stay
        // in the editor.
        commitComposing(ic)
        requestHideSelf(0)
        getBinding().keyboardView.closing()
    }

    // Cycles between the plain and shifted variants of the letter and symbol layouts
    fun toggleShift() {
        if (getBinding().keyboardView.keyboard == null) {
            return
        }
        val keyboard = getBinding().keyboardView.keyboard
        val camelIcon = R.drawable.sym_ic_keyboard_shift_camel
        // Plain letters go to the shifted layout, and the shifted layout goes back to plain. Only
        // the shifted-to-plain step clears capsLockEnabled.
        if (keyboard == qwertyKeyboard) {
            qwertyShiftKeyboard!!.setShifted(false)
            applyKeyboard(qwertyShiftKeyboard)
            val shiftKey = qwertyShiftKeyboard!!.keys[qwertyShiftKeyboard!!.shiftKeyIndex]
            // The shift key shows the caps icon while caps lock is on, and the camel icon
            // otherwise.
            val iconRes = if (capsLockEnabled) R.drawable.sym_ic_keyboard_shift_caps else camelIcon
            shiftKey.icon = ContextCompat.getDrawable(self, iconRes)
        } else if (keyboard == qwertyShiftKeyboard) {
            capsLockEnabled = false
            qwertyKeyboard!!.setShifted(false)
            applyKeyboard(qwertyKeyboard)
        } else if (keyboard == symbolsKeyboard) {
            symbolsKeyboard!!.setShifted(true)
            applyKeyboard(symbolsShiftKeyboard)
            symbolsShiftKeyboard!!.setShifted(true)
            val shiftKey = symbolsShiftKeyboard!!.keys[symbolsShiftKeyboard!!.shiftKeyIndex]
            val iconRes = if (capsLockEnabled) R.drawable.sym_ic_keyboard_shift_caps else camelIcon
            shiftKey.icon = ContextCompat.getDrawable(self, iconRes)
        } else if (keyboard == symbolsShiftKeyboard) {
            symbolsShiftKeyboard!!.setShifted(false)
            applyKeyboard(symbolsKeyboard)
            symbolsKeyboard!!.setShifted(false)
        }
    }

    fun initViews() {
        binding = KeyboardMainBaseBinding.inflate(layoutInflater, null)
        getBinding().setItemEventHandler(composeEngine)
        getBinding().toolbar.setStateHolder(keyEventListener)
        getBinding().setClickListener { }
        // createFromAsset seeds the database file from the bundled asset the first time it is
        // opened. Later opens reuse the existing file.
        database = Room.databaseBuilder(self, AppDatabase::class.java, "Keypad")
            .createFromAsset("Keypad")
            .build()
    }

    /**
     * Sends a full press as a down event followed by an up event. Nothing is sent when no input
     * connection is bound, and any exception from the connection is swallowed.
     */
    fun sendKeyPress(keyCode: Int) {
        try {
            val inputConnection = currentInputConnection
            if (inputConnection != null) {
                inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
            }
        } catch (e: Exception) {

        }
    }

    override fun swipeDown() {
        closeKeyboard()
    }

    override fun swipeLeft() {
        handleBackspace()
    }

    override fun onUpdateCursorAnchorInfo(cursorAnchorInfo: CursorAnchorInfo) {
        super.onUpdateCursorAnchorInfo(cursorAnchorInfo)
    }

    override fun swipeRight() {
        // Commits only when the setting is on and there is composing text, so an empty buffer
        // never triggers a commit.
        if (composingSwipeEnabled) {
            if (composingBuffer.isNotEmpty()) {
                commitComposing(currentInputConnection)
            }
        }
    }

    override fun swipeUp() {}


    var inputState: InputStateHolder? = null

    /**
     * Rebuilds the font list from bundled JSON assets. Order: language-specific fonts (with a
     * default font prepended for some languages), then the shared language fonts, then, for
     * non-English types, the English-only fonts.
     */
    fun loadFontLists() {
        val defaultSize: Float = this.defaultTextSize
        // This is the same list object as alternateStyleList, not a copy. Every add below also
        // lands in alternateStyleList.
        val originalList: MutableList<FontData> = this.alternateStyleList
        var jsonFileName = "font_list_keyboard_" + this.loadKeyboardLanguage() + ".json"

        val language: String = this.loadKeyboardLanguage()
        // Unknown language codes fall back to type 0 and the English asset. Example: "fr" reads
        // font_list_keyboard_en.json.
        val type =
            if (language == "en") 0
            else if (language == "es") 4
            else if (language == "pt") 3
            else if (language == "ru") 2
            else if (language == "de") 1
            else if (language == "tr") 5
            else if (language == "hi") 6
            else if (language == "ar") 7
            else if (language == "fa") 8
            else {
                jsonFileName = "font_list_keyboard_en.json"
                0
            }

        try {
            // The list is cleared before any asset is read. If the first file fails, the list
            // holds only what later steps add.
            originalList.clear()
            val `is` = assets.open(jsonFileName)
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            val jsonString = String(buffer, Charsets.UTF_8)
            val jsonObject = JSONObject(jsonString)
            val fontsArray = jsonObject.getJSONArray("fonts")

            for (i in 0 until fontsArray.length()) {
                val fontObject = fontsArray.getJSONObject(i)

                val charactersArray = fontObject.getJSONArray("characters")

                // getBoolean, getInt and getString throw when a key is missing. That exception
                // ends the loop for the whole file, and entries already added stay. Only text_size
                // is optional here.
                val isReverse = fontObject.getBoolean("reverse")
                val isPro = fontObject.getBoolean("pro")
                val hasLanguageSupport = fontObject.getBoolean("language_support")
                val isEnglishOnly = fontObject.getBoolean("isEnglishOnly")
                val isKeyboard = fontObject.getBoolean("keyboard")

                val supportedVersion = fontObject.getInt("supported_ver")
                val prefix = fontObject.getString("prefix")
                val postfix = fontObject.getString("postfix")
                val name = fontObject.getString("name")
                val textSize =
                    if (fontObject.has("text_size")) fontObject.getInt("text_size")
                        .toFloat() else defaultSize

                val fontData = FontData()
                fontData.charactersArray = charactersArray
                fontData.reverse = isReverse
                fontData.pro = isPro
                fontData.languageSupport = hasLanguageSupport
                // The visible field carries the isEnglishOnly flag, not a display setting.
                fontData.visible = isEnglishOnly
                fontData.keyboardFlag = isKeyboard
                fontData.supportedVersion = supportedVersion
                fontData.prefix = prefix
                fontData.postfix = postfix
                fontData.name = name
                fontData.isDefault = false
                fontData.scale = textSize

                // Add font only if the keyboard flag is enabled and SDK version is sufficient
                if (fontData.keyboardFlag) {
                    // Each API band caps supported_ver: API 26 and up allows up to 28, API 23–25
                    // up to 26, below 23 up to 22. Example: on API 24 a font with supported_ver 27
                    // is skipped.
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (supportedVersion <= 28) {
                            originalList.add(fontData)
                        }
                    } else if (23 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 26) {
                        if (supportedVersion <= 26) {
                            originalList.add(fontData)
                        }
                    } else if (Build.VERSION.SDK_INT < 23) {
                        if (supportedVersion <= 22) {
                            originalList.add(fontData)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // English, German, Portuguese, Spanish and Turkish get a default font at the top of the list
        val defaultLetters: Array<String>
        // Only types 0, 1, 3, 4 and 5 get a prepended default font. German (1) uses the English
        // letters because the when has no branch for it.
        if (type == 0 || type == 1 || type == 3 || type == 4 || type == 5) {
            val defaultFont = FontData()

            defaultLetters = when (type) {
                3 -> PrefKeys.portugueseLetters
                4 -> PrefKeys.spanishLetters
                5 -> PrefKeys.turkishLetters
                else -> PrefKeys.englishLetters
            }

            val jsonArray = JSONArray()
            for (letter in defaultLetters) {
                jsonArray.put(letter)
            }

            defaultFont.charactersArray = jsonArray
            defaultFont.name = "default"
            defaultFont.visible = false
            defaultFont.pro = false
            defaultFont.reverse = false
            defaultFont.prefix = ""
            defaultFont.postfix = ""
            defaultFont.scale = defaultSize
            defaultFont.languageSupport = false
            defaultFont.supportedVersion = 20
            defaultFont.keyboardFlag = true
            defaultFont.isDefault = false

            // PrefKeys.defaultFont is replaced only for these types. For other languages it keeps
            // whatever value it already had.
            PrefKeys.defaultFont = defaultFont

            // Add default font at the beginning of the list
            originalList.add(0, defaultFont)
        }

        // candidateStyle is rebuilt on every call for all languages. Unlike defaultFont, it has
        // visible set to true.
        this.candidateStyle = FontData()

        val characters =
            when (type) {
                0 -> PrefKeys.englishLetters
                1 -> PrefKeys.englishLetters
                3 -> PrefKeys.portugueseLetters
                4 -> PrefKeys.spanishLetters
                5 -> PrefKeys.turkishLetters
                else -> PrefKeys.englishLetters
            }

        val charactersArray = JSONArray()
        for (character in characters) {
            charactersArray.put(character)
        }

        candidateStyle?.apply {
            this.charactersArray = charactersArray
            name = "default"
            visible = true
            pro = false
            reverse = false
            prefix = ""
            postfix = ""
            scale = defaultSize
            languageSupport = false
            supportedVersion = 20
            keyboardFlag = true
            isDefault = false
        }

        this.loadKeyboardLanguage()
        try {
            // The shared language-font file is read for every language, English included. These
            // fonts come after the per-language ones.
            val `is` = assets.open("font_list_keyboard_language.json")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            val jsonString = String(buffer, Charsets.UTF_8)
            val jsonObject = JSONObject(jsonString)
            val fontsArray = jsonObject.getJSONArray("fonts")

            for (i in 0 until fontsArray.length()) {
                val fontObject = fontsArray.getJSONObject(i)

                val charactersArray = fontObject.getJSONArray("characters")

                val isReverse = fontObject.getBoolean("reverse")
                val isPro = fontObject.getBoolean("pro")
                val hasLanguageSupport = fontObject.getBoolean("language_support")
                val isEnglishOnly = fontObject.getBoolean("isEnglishOnly")
                val isKeyboard = fontObject.getBoolean("keyboard")
                val isDisplayInKey =
                    if (fontObject.has("isDisplayInKey")) fontObject.getBoolean("isDisplayInKey") else false

                val supportedVersion = fontObject.getInt("supported_ver")
                val prefix = fontObject.getString("prefix")
                val postfix = fontObject.getString("postfix")
                val name = fontObject.getString("name")
                val textSize =
                    if (fontObject.has("text_size")) fontObject.getInt("text_size")
                        .toFloat() else defaultSize

                val fontData = FontData()
                fontData.charactersArray = charactersArray
                fontData.reverse = isReverse
                fontData.pro = isPro
                fontData.languageSupport = hasLanguageSupport
                fontData.visible = isEnglishOnly
                fontData.keyboardFlag = isKeyboard
                fontData.supportedVersion = supportedVersion
                fontData.prefix = prefix
                fontData.postfix = postfix
                fontData.name = name
                fontData.isDefault = false
                fontData.scale = textSize
                fontData.favorite = isDisplayInKey

                if (fontData.keyboardFlag) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (supportedVersion <= 28) {
                            originalList.add(fontData)
                        }
                    } else if (23 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 26) {
                        if (supportedVersion <= 26) {
                            originalList.add(fontData)
                        }
                    } else if (Build.VERSION.SDK_INT < 23) {
                        if (supportedVersion <= 22) {
                            originalList.add(fontData)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Add English fonts if the language is non-English
        if (type in 1..8) {
            try {
                val `is` = assets.open("font_list_keyboard_en.json")
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                val jsonString = String(buffer, Charsets.UTF_8)
                val jsonObject = JSONObject(jsonString)
                val fontsArray = jsonObject.getJSONArray("fonts")

                for (i in 0 until fontsArray.length()) {
                    val fontObject = fontsArray.getJSONObject(i)

                    val charactersArray = fontObject.getJSONArray("characters")

                    val isReverse = fontObject.getBoolean("reverse")
                    val isPro = fontObject.getBoolean("pro")
                    val hasLanguageSupport = fontObject.getBoolean("language_support")
                    val isEnglishOnly = fontObject.getBoolean("isEnglishOnly")
                    val isKeyboard = fontObject.getBoolean("keyboard")

                    val supportedVersion = fontObject.getInt("supported_ver")
                    val prefix = fontObject.getString("prefix")
                    val postfix = fontObject.getString("postfix")
                    val name = fontObject.getString("name")
                    val textSize =
                        if (fontObject.has("text_size")) fontObject.getInt("text_size")
                            .toFloat() else defaultSize

                    val fontData = FontData()
                    fontData.charactersArray = charactersArray
                    fontData.reverse = isReverse
                    fontData.pro = isPro
                    fontData.languageSupport = hasLanguageSupport
                    fontData.visible = isEnglishOnly
                    fontData.keyboardFlag = isKeyboard
                    fontData.supportedVersion = supportedVersion
                    fontData.prefix = prefix
                    fontData.postfix = postfix
                    fontData.name = name
                    fontData.isDefault = false
                    fontData.scale = textSize

                    // Only English-only fonts that are enabled for the keyboard are added
                    if (fontData.visible && fontData.keyboardFlag) {
                        if (Build.VERSION.SDK_INT >= 26) {
                            if (supportedVersion <= 28) {
                                originalList.add(fontData)
                            }
                        } else if (23 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 26) {
                            if (supportedVersion <= 26) {
                                originalList.add(fontData)
                            }
                        } else if (Build.VERSION.SDK_INT < 23) {
                            if (supportedVersion <= 22) {
                                originalList.add(fontData)
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Update the candidate list with the loaded font data
        this.candidateItems.clear()
        this.candidateItems.addAll(originalList)
    }

}
