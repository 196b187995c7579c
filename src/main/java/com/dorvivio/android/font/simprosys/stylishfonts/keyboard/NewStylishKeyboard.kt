package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.KeyboardView
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager

import com.applovin.exoplayer2.b.h0_2
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.AppDatabase
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys

import app.binding.KeyboardMainBaseBinding
import app.keyboard.ui.FontData
import app.keyboard.ui.ImeKeyboard
import app.keyboard.ui.KeyboardPickerTask
import app.keyboard.ui.KeyboardStateTask
import app.colorpicker.pager.CandidateListAdapter
import app.colorpicker.pager.EmojiAdapter
import app.colorpicker.pager.EmojiTabAdapter
import app.colorpicker.pager.FontsAdapter
import app.colorpicker.pager.GifKeypadAdapter

import ld.CandidateItem
import ld.InputStateHolder

import xd.ItemEventHandler
import xd.StateHolder

class NewStylishKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    lateinit var binding: KeyboardMainBaseBinding
    val self = this
    lateinit var currentFont: FontData
    var inputState: InputStateHolder? = null
    lateinit var symbolsKeyboard: ImeKeyboard
    lateinit var symbolsShiftKeyboard: ImeKeyboard
    lateinit var qwertyKeyboard: ImeKeyboard
    lateinit var qwertyShiftKeyboard: ImeKeyboard
    lateinit var currentKeyboard: ImeKeyboard
    val modeFirst: Int = 1
    val modeSecond: Int = 2
    val modeThird: Int = 3
    val modeFourth: Int = 4
    var isExpanded: Boolean = true
    var hasCustomBackground: Boolean = false
    lateinit var allowedCharacters: String
    val composeEngine = ItemEventHandler()
    val keyEventListener = StateHolder(0)
    lateinit var settings: EmojiAdapter
    lateinit var database: AppDatabase
    lateinit var candidateStyle: FontData
    var styleAdapter: FontsAdapter?= null
    var categoryAdapter: GifKeypadAdapter?=null
    lateinit var categoryAdapter2: ld.SuggestionAdapter
    val keyCoordinates: ArrayList<IntArray> = ArrayList()
    var languageCode: String = "en"
    var initialText: String = ""
    var currentWord: String = ""
    var previousWord: String = ""
    var lastCommittedText: String = ""
    var clipboardText: String = ""
    var searchText: String = ""
    var cursorIndex: Int = -1
    var lastActionId: Int = -1
    var selectionStartIndex: Int = -1
    var selectionEndIndex: Int = -1
    var keyboardIndex: Int = 0
    var composingSwipeEnabled: Boolean = false
    var adPending: Boolean = false
    var capsLockEnabled: Boolean = false
    var lastSelectionEnd: Int = 0
    var needsRefresh: Boolean = false
    var predictionActive: Boolean = false
    var longPressEnabled: Boolean = false
    var lastKeyTime: Long = 0L
    lateinit var handler: Handler
    var inputLocked: Boolean = false
    val composingBuffer: StringBuilder = StringBuilder()
    val clickHandler = KeyboardStateTask(this, 0)
    val commandRunnable = KeyboardPickerTask(this, 0)
    lateinit var inputMethodManager: InputMethodManager
    var hasHardwareKeyboard: Boolean = false
    var hasComposingText: Boolean = false
    var active: Boolean = false

    val fontsList: ArrayList<FontData> = ArrayList<FontData>()
    val alternateStyleList = ArrayList<FontData>()

    val candidateItems = ArrayList<CandidateItem>()
    val candidateAdapter: EmojiTabAdapter = EmojiTabAdapter()
    var candidateList: CandidateListAdapter? = null
    val configReceiver = KeyboardBroadcastReceiver(this)

    val defaultTextSize: Float = 58f
    val pendingWords: ArrayList<String> = ArrayList()
    var commitInProgress:Boolean=false
    var fontCache:HashMap<String,HashMap<String,Any?>> =HashMap()
    companion object {
        const val DEFAULT_MODE = 0

        // Fonts with languageSupport wrap each character, plus any marks that follow it, in the
        // font's prefix and postfix. Other fonts replace each character found in PrefKeys.alphabet
        // with the entry at the same index in charactersArray and copy the rest unchanged.
        fun stylize(
            textToStylize: String,
            fontsData: FontData
        ): String {
            var result = ""

            if (fontsData.languageSupport) {

                var i = 0

                while (i < textToStylize.length) {

                    val currentChar = "" + textToStylize[i]

                    // Spaces are copied without prefix or postfix; a newline is not a space, so it
                    // is wrapped like any other character.
                    if (currentChar.contains(" ") && !currentChar.contains("\n")) {
                        result += textToStylize[i]
                        i++
                        continue
                    }

                    var found = false
                    var matchedString = ""

                    // Each key is compared with the single character lying key.length positions ahead
                    for (key in PrefKeys.multiCharKeys) {

                        // The character key.length ahead must exist, so the last character of the
                        // text never starts a match.
                        if (i + key.length >= textToStylize.length)
                            continue

                        if (key != textToStylize.substring(i + key.length, i + key.length + 1))
                            continue

                        // Handle Devanagari halant ("्") rule
                        if (key == "\u094D") {

                            if (i + key.length + 2 < textToStylize.length) {

                                var foundNext = false

                                for (nextKey in PrefKeys.multiCharKeys) {

                                    if (nextKey == textToStylize.substring(
                                            i + 2 + nextKey.length,
                                            i + 3 + nextKey.length
                                        )
                                    ) {
                                        // The conjunct takes the halant and the next two
                                        // characters, so consonant, halant, consonant and vowel
                                        // sign are wrapped as one unit.
                                        matchedString = textToStylize.substring(
                                            i + nextKey.length,
                                            i + 3 + nextKey.length
                                        )
                                        foundNext = true
                                        break
                                    }
                                }

                                // A found conjunct keeps the scan going over the remaining keys
                                if (foundNext) {
                                    found = true
                                    continue
                                }

                                // With no conjunct, only the halant and the one character after it
                                // join the base.
                                matchedString = textToStylize.substring(
                                    i + key.length,
                                    i + key.length + 2
                                )
                            } else if (i + key.length + 1 < textToStylize.length) {
                                matchedString = textToStylize.substring(
                                    i + key.length,
                                    i + key.length + 2
                                )
                            } else {
                                // A halant that ends the text is attached alone.
                                matchedString = textToStylize.substring(
                                    i + key.length,
                                    i + key.length + 1
                                )
                            }
                        } else {
                            // Any other mark joins as a single character.
                            matchedString = textToStylize.substring(
                                i + key.length,
                                i + key.length + 1
                            )
                        }

                        found = true
                        break
                    }

                    if (found) {
                        result +=
                            fontsData.prefix +
                                    textToStylize[i] +
                                    matchedString +
                                    fontsData.postfix

                        // Skips the marks consumed with the base character; the i++ below skips
                        // the base itself. For "कि", the sign at index 1 matches, the unit "कि" is
                        // wrapped once, and i ends at 2.
                        i += matchedString.length
                    } else {
                        result +=
                            fontsData.prefix +
                                    textToStylize[i] +
                                    fontsData.postfix
                    }

                    i++
                }

            } else {

                // Reverse fonts read the text from its end, so "ab" becomes the mapped "b"
                // followed by the mapped "a".
                if (fontsData.reverse) {
                    var i = textToStylize.length - 1

                    while (i >= 0) {

                        var replaced = false

                        // The first matching alphabet index decides the replacement.
                        for (j in PrefKeys.alphabet.indices) {

                            if ("" + PrefKeys.alphabet[j] ==
                                "" + textToStylize[i]
                            ) {

                                result += fontsData.charactersArray!!.optString(j)
                                replaced = true
                                break
                            }
                        }

                        if (!replaced)
                            result += textToStylize[i]

                        i--
                    }

                } else {

                    for (i in textToStylize.indices) {

                        var replaced = false

                        for (j in PrefKeys.alphabet.indices) {

                            if ("" + PrefKeys.alphabet[j] ==
                                "" + textToStylize[i]
                            ) {

                                result += fontsData.charactersArray!!.optString(j)
                                replaced = true
                                break
                            }
                        }

                        if (!replaced)
                            result += textToStylize[i]
                    }
                }
            }

            return result
        }
    }
    /**
     * The receiver keeps a strong reference to the service, and the service's current font,
     * binding and adapters are read on each broadcast.
     */
    class KeyboardBroadcastReceiver(private val keyboard: NewStylishKeyboard) : BroadcastReceiver() {
        companion object {
            const val receiverCode = 0
        }

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("speechToText")) {

                val t: String? = intent.getStringExtra("speechToText")

                if (t != null && t.isNotEmpty()) {
                    try {
                        // The trailing space separates the dictated text from whatever is typed
                        // next.
                        val textToModify = t + " "
                        val modifiedText = stylize(
                            textToModify,
                            keyboard.currentFont
                        )

                        // currentInputConnection is read when the delayed task runs, so the text
                        // goes to whatever field is connected 200 ms later, and nothing is sent if
                        // there is none.
                        Handler(Looper.getMainLooper()).postDelayed({
                            keyboard.currentInputConnection?.commitText(modifiedText, 1)
                        }, 200)
                    } catch (ignored: Exception) {
                    }
                }
                // This runs for every speech broadcast, including one whose text is null or empty.
                keyboard.hasCustomBackground=false

            } else {
                // This runs before the font lists, keyboard and labels are rebuilt below.
                PrefKeys.refreshLocale(context)
                keyboard.binding.keyboardContainer.layoutDirection = context.resources.configuration.layoutDirection
                keyboard.loadFontLists()
                keyboard.setDefaultKeyboard()
                keyboard.updateKeyLabels()

               // Both adapters get the same localized resources before they redraw or repopulate.
               val localeTwo = AdsHelper.createLocalizedResources(AdsHelper,keyboard.self)
                keyboard.styleAdapter?.resources = localeTwo
                keyboard.styleAdapter?.notifyDataSetChanged()
                keyboard.categoryAdapter?.resources = localeTwo
                keyboard.categoryAdapter?.populateItems()

               // This is queued on the view's message queue rather than run during onReceive.
               keyboard.binding.inputField.post(h0_2(11, keyboard, localeTwo))
               keyboard.binding.listRecent.smoothScrollToPosition(0)
               keyboard.updateDialogTexts()

                keyboard.startUpdate()
            }
        }
    }

}
