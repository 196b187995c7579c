/*
 * Runs a soft keyboard that types in decorative letter styles, with side panels for emoji pages,
 * GIF search, kaomoji, word suggestions and an AI writer. Each key code is turned into text
 * through the selected style's character table, by getKeyLabel when typing and by updateKeyLabels
 * when drawing key labels, and both read the same table slots for a given code. Text for the
 * editor builds up in composingBuffer, with one pendingWords entry per label, and is committed on
 * separators, layout switches or cursor moves. The order of setup matters: loadFontLists must fill
 * fontsList, and initViews must create binding, before the layout and label methods index or touch
 * them. onStartInput and onStartInputView choose the layout for each new field, onKey sends every
 * soft key to its handler, and a local "refreshKeyboard" broadcast reloads all language-dependent
 * state.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import ads.AdConfig
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.media.AudioManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.InputType
import android.text.method.MetaKeyKeyListener
import android.util.Base64
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.Room
import androidx.viewpager2.widget.ViewPager2
import app.billing2.DispatchRunnable
import app.billing2.TaskRunnable
import app.binding.KeyboardMainBaseBinding
import app.callback.CallbackRunnable
import app.callback.IndexedRunnable
import app.colorpicker.pager.EmojiAdapter
import app.colorpicker.pager.EmojiTabAdapter
import app.colorpicker.pager.FontsAdapter
import app.colorpicker.pager.GifKeypadAdapter
import app.colorpicker.pager.SuggestionAdapter
import app.handler.ItemEventHandler
import app.jalvilix.adapters.ItemSelectListener
import app.keyboard.ui.FontData
import app.keyboard.ui.GifSearchListener
import app.keyboard.ui.GifSendCallback
import app.keyboard.ui.ImeKeyboard
import app.keyboard.ui.KeyboardPickerTask
import app.keyboard.ui.KeyboardScrollTask
import app.keyboard.ui.KeyboardScrollToEndTask
import app.keyboard.ui.KeyboardScrollToTopTask
import app.keyboard.ui.KeyboardStateTask
import app.keyboard.ui.KeyboardStyleListener
import app.keyboard.ui.KeyboardSuggestionTouchListener
import app.keyboard.ui.KeyboardSuggestionUpdateTask
import app.keyboard.ui.KeyboardTouchListener
import app.keyboard.ui.PageChangeListener
import app.keyboard.ui.PageSelectListener
import app.keyboard.ui.RepeatTouchListener
import app.keyboard.ui.SuggestionSelectTask
import app.keyboard.ui.SymbolInputListener
import app.keyboard.ui.ThemePalette
import app.keyboard.ui.ViewUpdateTask
import app.model.Response
import com.applovin.exoplayer2.a.h0_2
import com.applovin.exoplayer2.a.j0_2
import com.applovin.exoplayer2.d.e0_2
import com.applovin.impl.mediation.debugger.ui.a.m_2
import com.applovin.impl.sdk.utils.l0_2
import com.applovin.impl.sdk.utils.t0_2
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.StylishFontsApplication
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.adapter.kaomoji.CategoryAdapter
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.adapter.kaomoji.InputStateHolder
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.adapter.kaomoji.KaomojiItem
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.AppDatabase
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivity
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivityGPT
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ApiClient
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.CodePointTables
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishTextTable
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.TextKeys
import com.giphy.sdk.ui.Giphy
import com.giphy.sdk.ui.pagination.GPHContent
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.theokanning.openai.completion.chat.ChatCompletionChoice
import com.theokanning.openai.completion.chat.ChatCompletionRequest
import com.theokanning.openai.completion.chat.ChatMessage
import com.theokanning.openai.service.OpenAiService
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.Duration
import java.util.Calendar
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import progress.StateHolder

/**
 * Serves both as the input method and as the KeyboardView's action listener, so every key tap
 * arrives in onKey, onPress, onRelease, onText or one of the swipe callbacks below.
 */
open class NewStylishKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    /**
     * Set by initViews, which both onCreate and onCreateInputView call; each call replaces it with
     * a freshly inflated layout, so any code that touches views or sets listeners must run after
     * the latest initViews.
     */
    lateinit var binding: KeyboardMainBaseBinding
    /**
     * Alias of this, used where a Context is needed, including inside listener objects where this
     * means the listener.
     */
    val self = this
    /**
     * The selected style. updateKeyLabels sets it from fontsList at the saved
     * "defaultKeyboardStyle" index, and many paths dereference it with !!, so they need
     * updateKeyLabels to have run first.
     */
    var currentFont: FontData? = null
    /**
     * Pager adapter for the kaomoji pages, created in loadKaomoji; applyThemeSettings pushes
     * colors to it only once it exists.
     */
    var inputState: InputStateHolder? = null
    /**
     * The four layouts are rebuilt together by onInitializeInterface and setDefaultKeyboard;
     * toggleShift and getKeyLabel tell them apart by comparing identity with
     * binding.keyboardView.keyboard.
     */
    var symbolsKeyboard: ImeKeyboard? = null
    var symbolsShiftKeyboard: ImeKeyboard? = null
    var qwertyKeyboard: ImeKeyboard? = null
    var qwertyShiftKeyboard: ImeKeyboard? = null
    /**
     * Layout chosen for the current field by onStartInput and onStartInputView from the input
     * class; the layout actually on screen is read from binding.keyboardView.keyboard.
     */
    var currentKeyboard: ImeKeyboard? = null
    val modeFirst: Int = 1
    val modeSecond: Int = 2
    val modeThird: Int = 3
    val modeFourth: Int = 4
    var isExpanded: Boolean = true
    /**
     * Set true when the mic key opens the speech-to-text screen, and cleared when the receiver
     * gets a speechToText broadcast.
     */
    var hasCustomBackground: Boolean = false
    /**
     * Word separator characters from R.string.word_separators, loaded in onCreate; onKey sends any
     * code whose character appears in this string down the separator path.
     */
    lateinit var allowedCharacters: String
    /**
     * Bound into the layout as its event handler in initViews; the flags set on it
     * (keyboardVisible, gifVisible, themesVisible, reviewVisible, requestState and others) are
     * what the panel code toggles to show and hide views.
     */
    val composeEngine = ItemEventHandler()
    /**
     * Handed to the toolbar binding as its view model in initViews.
     */
    val keyEventListener = StateHolder(0)
    /**
     * Emoji pager adapter created in onCreateInputView; applyThemeSettings updates its selected
     * color only while it is non-null.
     */
    var settings: EmojiAdapter? = null
    /**
     * Room database built in initViews from the bundled "Keypad" asset; every initViews call
     * builds a new instance.
     */
    lateinit var database: AppDatabase
    /**
     * Plain letter table (no prefix or postfix, marked English-only) rebuilt by loadFontLists;
     * getCurrentFontData returns it for styles that are English-only and not languageSupport.
     */
    lateinit var candidateStyle: FontData
    var styleAdapter: FontsAdapter?= null
    var categoryAdapter: GifKeypadAdapter?=null
    var categoryAdapter2: CategoryAdapter? = null
    /**
     * Code point tables for the emoji and symbol pages, filled by addStyleMaps and handed to both
     * emoji adapters in that order; some tables are added only on newer API levels, so positions
     * differ between devices.
     */
    val keyCoordinates: ArrayList<IntArray> = ArrayList()
    /**
     * Two-letter keyboard language, refreshed by loadKeyboardLanguage; many branches test for
     * "ru", "hi", "ar" and "fa".
     */
    var languageCode: String = "en"
    /**
     * Language seen at the last start; onStartInput compares it with the current language and
     * broadcasts "refreshKeyboard" once per change.
     */
    var initialText: String = ""
    /**
     * Label of the last key typed or separator committed; handleComposingText checks it for space,
     * newline or period and then clears it.
     */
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
    /**
     * swipeRight commits the composing buffer only while this is true.
     */
    var composingSwipeEnabled: Boolean = false
    /**
     * Together with needsRefresh, a request for the delayed task in scheduleLanguageUpdate: both
     * must be true for it to post, and both are cleared when the language blocks it.
     */
    var adPending: Boolean = false
    var capsLockEnabled: Boolean = false
    var lastSelectionEnd: Int = 0
    var needsRefresh: Boolean = false
    /**
     * Set by scheduleLanguageUpdate when it posts its task; while it is true, each call returns at
     * once and clears the two request flags.
     */
    var predictionActive: Boolean = false
    /**
     * Set when a suggestion is picked; onUpdateSelection skips startUpdate while it is true.
     */
    var longPressEnabled: Boolean = false
    var lastKeyTime: Long = 0L
    var handler: Handler? = null
    /**
     * True for password fields (set in onStartInput and onStartInputView); startUpdate does
     * nothing while it is set.
     */
    var inputLocked: Boolean = false
    /**
     * Text currently shown as composing in the editor. Each append is matched by one entry in
     * pendingWords, so backspace can remove a whole styled label even when it is several chars
     * long.
     */
    val composingBuffer: StringBuilder = StringBuilder()
    /**
     * Posted 300 ms after shift is pressed (onPress) and cancelled on release, so only a held
     * shift reaches it.
     */
    val clickHandler = KeyboardStateTask(this, 0)
    /**
     * Posted 300 ms after the mic key (-101) is pressed and cancelled on release, so only a held
     * mic key reaches it.
     */
    val commandRunnable = KeyboardPickerTask(this, 0)
    lateinit var inputMethodManager: InputMethodManager
    /**
     * True for ordinary text fields, false for password, URI, email, filter and auto-complete
     * fields; onKeyDown and onKeyUp track physical meta keys only while it is true.
     */
    var hasHardwareKeyboard: Boolean = false
    var hasComposingText: Boolean = false
    var isDeletePressed: Boolean = false
    var active: Boolean = false

    /**
     * Styles shown in the style strip, rebuilt by loadFontLists. languageSupport styles take their
     * base characters from entry 0's table, so the list must never be empty when keys are labelled
     * or typed.
     */
    val fontsList: ArrayList<FontData> = ArrayList<FontData>()
    /**
     * Working list that loadFontLists fills before copying it into fontsList.
     */
    val alternateStyleList = ArrayList<FontData>()

    /**
     * Kaomoji categories parsed from kaomoji.json by loadKaomoji; the category strip and the pager
     * share this list.
     */
    val candidateItems = ArrayList<KaomojiItem>()
    var candidateAdapter: EmojiTabAdapter? = null
    /**
     * Word suggestion adapter for listEmojis; its listener, set in onCreateInputView, replaces the
     * typed word with the picked one.
     */
    val candidateList = SuggestionAdapter()
    /**
     * Registered for "refreshKeyboard" in onCreate and unregistered in onDestroy.
     */
    val configReceiver = KeyboardBroadcastReceiver(this)

    /**
     * Key text size for fonts without text_size, and for languageSupport styles in ar, hi and fa.
     */
    val defaultTextSize: Float = 58f
    /**
     * Labels appended to composingBuffer, in order; every path that clears one clears the other.
     */
    val pendingWords: ArrayList<String> = ArrayList()
    /**
     * onUpdateSelection skips startUpdate once while this is set, then clears it.
     */
    var commitInProgress:Boolean=false
    var fontCache:HashMap<String,HashMap<String,Any?>> =HashMap()

    // Word and composing state used by the key, suggestion and composing-strip handlers
    var composingText: String = ""
    /**
     * Word being typed, used for suggestions; cleared when a separator or a picked suggestion ends
     * the word.
     */
    var candidateSource: String = ""
    /**
     * Composing text last sent for suggestions; a picked suggestion deletes this many chars before
     * the cursor.
     */
    var lastWord: String = ""
    /**
     * Word that the last pick or prediction was based on; when it is empty, queryPrediction only
     * hides the suggestion strip.
     */
    var lastPickedWord: String = ""
    /**
     * Set once a separator closes a word; handleComposingText starts lookups only while it holds.
     */
    var autoSpace: Boolean = false
    /**
     * Reset on every press and release; onKey ignores shift and the mic key while it is true.
     */
    var isKeyLongPressed: Boolean = false
    var mIsSymbolKeyboard: Boolean = false
    /**
     * MetaKeyKeyListener state for physical keys; onStartInput resets it unless the editor is
     * restarting.
     */
    var mMetaState: Long = 0
    var isUseCandidates: String? = null
    companion object {
        const val DEFAULT_MODE = 0
        /**
         * Slot offsets into a style's charactersArray used by getKeyLabel; each range of layout
         * key codes maps onto a fixed block of slots.
         */
        private const val LOCATION_TWENTY_FIVE = 25
        private const val LOCATION_THIRTY_ONE = 31
        private const val LOCATION_SIXTY_ONE = 61
        private const val LOCATION_SIXTY_FOUR = 64
        private const val LOCATION_SIXTY_SEVEN = 67

        /**
         * Exclusive upper bound for the Russian letter indexes, which are key code minus 1000.
         */
        private const val MAX_LEVEL_A = 64
        private const val SHIFT_OFFSET_32 = 32


        // Key position indices
        private const val LEVEL_ZERO_Z = 26

        /**
         * Turns plain text into the given style. A languageSupport style keeps each character and
         * wraps it, with any marks that follow it, in the style's prefix and postfix; other styles
         * replace each character found in PrefKeys.alphabet with the charactersArray entry at the
         * same index, reading the text backwards when reverse is set. Example: with prefix "[" and
         * postfix "]", "ab" becomes "[a][b]"; a reverse table style turns "ab" into the entries
         * for 'b' then 'a'.
         */
        fun stylize(
            textToStylize: String,
            fontsData: FontData
        ): String {
            var result = ""

            if (fontsData.languageSupport) {

                var i = 0

                while (i < textToStylize.length) {

                    val currentChar = "" + textToStylize[i]

                    // Spaces are copied as they are, without the style's prefix and postfix.
                    if (currentChar.contains(" ") && !currentChar.contains("\n")) {
                        result += textToStylize[i]
                        i++
                        continue
                    }

                    var found = false
                    var matchedString = ""

                    // Each key is compared with the single character lying key.length positions ahead
                    for (key in PrefKeys.multiCharKeys) {

                        // The key must fit inside the text key.length chars ahead; for a one-char
                        // key at i = 3 in a 4-char text, 3 + 1 >= 4, so the key is skipped.
                        if (i + key.length >= textToStylize.length)
                            continue

                        // For a one-char key this compares the char right after the current one; a
                        // match means that mark belongs with the current char.
                        if (key != textToStylize.substring(i + key.length, i + key.length + 1))
                            continue

                        // Handle Devanagari halant ("्") rule
                        if (key == "\u094D") {

                            // With at least three more chars after the current one (a consonant at
                            // i, the halant at i + 1, a consonant at i + 2), look for a further
                            // mark at i + 3; if one matches, matchedString takes the three chars
                            // from i + 1 to i + 3, so the whole cluster shares one wrap.
                            if (i + key.length + 2 < textToStylize.length) {

                                var foundNext = false

                                for (nextKey in PrefKeys.multiCharKeys) {

                                    if (nextKey == textToStylize.substring(
                                            i + 2 + nextKey.length,
                                            i + 3 + nextKey.length
                                        )
                                    ) {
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

                                // No mark after the next consonant: take the halant and the
                                // consonant after it, two chars.
                                matchedString = textToStylize.substring(
                                    i + key.length,
                                    i + key.length + 2
                                )
                            } else if (i + key.length + 1 < textToStylize.length) {
                                // Only two chars remain after the current one: take the halant and
                                // the char after it.
                                matchedString = textToStylize.substring(
                                    i + key.length,
                                    i + key.length + 2
                                )
                            } else {
                                // The halant is the last char: it joins alone.
                                matchedString = textToStylize.substring(
                                    i + key.length,
                                    i + key.length + 1
                                )
                            }
                        } else {
                            // Any other mark joins alone, one char.
                            matchedString = textToStylize.substring(
                                i + key.length,
                                i + key.length + 1
                            )
                        }

                        found = true
                        break
                    }

                    // The current char and its marks go inside one prefix and postfix pair.
                    // Skipping matchedString.length here plus the i++ below moves past all of
                    // them; for example, a one-char match at i = 0 makes the next read start at i
                    // = 2.
                    if (found) {
                        result +=
                            fontsData.prefix +
                                    textToStylize[i] +
                                    matchedString +
                                    fontsData.postfix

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

                // Reverse styles walk the text from its end.
                if (fontsData.reverse) {
                    var i = textToStylize.length - 1

                    while (i >= 0) {

                        var replaced = false

                        // Linear search in PrefKeys.alphabet; the index j found picks the same
                        // slot in charactersArray, and optString gives "" when the array has no
                        // such slot.
                        for (j in PrefKeys.alphabet.indices) {

                            if ("" + PrefKeys.alphabet[j] ==
                                "" + textToStylize[i]
                            ) {

                                result += fontsData.charactersArray!!.optString(j)
                                replaced = true
                                break
                            }
                        }

                        // Characters not in the alphabet pass through unchanged.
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
     * Handles the "refreshKeyboard" local broadcast. With a "speechToText" extra it types the
     * recognized text in the current style; without one it reloads everything that depends on the
     * language: locale, font lists, layouts, key labels, localized adapter resources and dialog
     * texts.
     */
    class KeyboardBroadcastReceiver(private val keyboard: NewStylishKeyboard) : BroadcastReceiver() {
        companion object {
            const val receiverCode = 0
        }

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("speechToText")) {

                val t: String? = intent.getStringExtra("speechToText")

                // Missing or empty text commits nothing, but hasCustomBackground is still cleared
                // below.
                if (t != null && t.isNotEmpty()) {
                    try {
                        // The trailing space keeps the next word apart; any failure in styling or
                        // committing is swallowed.
                        val textToModify = t + " "
                        val modifiedText = stylize(
                            textToModify,
                            keyboard.currentFont!!
                        )

                        // Committed 200 ms later on the main looper, through whatever input
                        // connection is current at that time.
                        Handler(Looper.getMainLooper()).postDelayed({
                            keyboard.currentInputConnection?.commitText(modifiedText, 1)
                        }, 200)
                    } catch (ignored: Exception) {
                    }
                }
                keyboard.hasCustomBackground=false

            } else {
                // Order matters: the font lists must be reloaded before setDefaultKeyboard and
                // updateKeyLabels index them.
                PrefKeys.refreshLocale(context)
                keyboard.binding.layoutSection6.layoutDirection = context.resources.configuration.layoutDirection
                keyboard.loadFontLists()
                keyboard.setDefaultKeyboard()
                keyboard.updateKeyLabels()

               // Resources in the keyboard's language, shared by both adapters so their texts
               // follow the new language.
               val localeTwo = AdsHelper.createLocalizedResources(keyboard.self)
                keyboard.styleAdapter?.resources = localeTwo
                keyboard.styleAdapter?.notifyDataSetChanged()
                keyboard.categoryAdapter?.mResources = localeTwo
                keyboard.categoryAdapter?.populateItems()

               keyboard.binding.inputField.post(com.applovin.exoplayer2.b.h0_2(11, keyboard, localeTwo))
               // Scrolls the style strip back to its first item.
               keyboard.binding.listRecent.smoothScrollToPosition(0)
               keyboard.updateDialogTexts()

                keyboard.startUpdate()
            }
        }
    }

    /**
     * Applies the saved appearance settings to key panels, text colors, and dividers.
     */
    fun applyThemeSettings() {
        // Text color type: solid stores an int color in KEY_TEXT_COLOR, gradient stores
        // comma-separated color strings whose first entry becomes the text color, and any other
        // type makes text transparent.
        val prefType = PrefsHelper.getInt(self, 1, PrefKeys.KEY_TEXT_COLOR_TYPE)
        val style = PrefsHelper.getString(self, PrefKeys.KEY_TEXT_COLOR, "0")
        val previewStyle = PrefsHelper.getInt(self, 1, PrefKeys.KEY_BACKGROUND_MODE)
        var fontColor: Int
        val previewBackground = Paint()
        previewBackground.textAlign = Paint.Align.CENTER
        previewBackground.textSize = 58.0f

        // Theme mode 1 or 2 picks the fallback palette colors when a stored color is 0; any other
        // mode leaves 0, which as a color int is fully transparent.
        val prefThemeMode = AdsHelper.getThemeMode(self)

        if (prefType == PrefKeys.TEXT_COLOR_TYPE_SOLID) {
            fontColor = style!!.toInt()
            // 0 means "use the theme's default text color"
            if (fontColor == 0) {
                if (prefThemeMode == 1) {
                    fontColor = ThemePalette.colorInk
                } else if (prefThemeMode == 2) {
                    fontColor = ThemePalette.colorIvory
                }
            }
            previewBackground.setColor(fontColor)
        } else if (prefType == PrefKeys.TEXT_COLOR_TYPE_GRADIENT) {
            // Only the first gradient color is used for text; dropLastWhile removes an empty entry
            // left by a trailing comma.
            val parts: Array<String> = style!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            fontColor = Color.parseColor(parts[0])
        } else {
            fontColor = Color.TRANSPARENT
        }
        // Selected style chips use the text color, others a dimmed version of it.
        if (styleAdapter != null) {
            styleAdapter!!.selectedColor = fontColor
            styleAdapter!!.unselectedColor = Utility.getDimColor(fontColor)
        }

        // Background alpha is stored as a string, "255" by default, and used as a 0..255 value for
        // drawables and withAlpha.
        val keyboard = PrefsHelper.getString(self, PrefKeys.KEY_BACKGROUND_ALPHA, "255")
        val prefKeyboard = keyboard!!.toFloat()

        val prefBackground = PrefsHelper.getInt(self, 1, PrefKeys.keyBackgroundType)
        val prefBackgroundValue =
            PrefsHelper.getString(self, PrefKeys.keyBackgroundValue, "0")
        var keyBackground: Int
        var gradientDrawable: GradientDrawable? = null

        // Every type other than solid is handled as a gradient, which needs at least two parseable
        // colors; otherwise parseColor or the index throws.
        if (prefBackground == PrefKeys.BACKGROUND_TYPE_SOLID) {
            // Solid color; 0 means "use the theme's default background"
            keyBackground = prefBackgroundValue!!.toInt()
            if (keyBackground == 0) {
                if (prefThemeMode == 1) {
                    keyBackground = ThemePalette.colorSnow
                } else if (prefThemeMode == 2) {
                    keyBackground = ThemePalette.colorSlate
                }
            }
        } else {
            // Gradient background
            val gradient: Array<String> =
                prefBackgroundValue!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            keyBackground = Color.parseColor(gradient[0])
            // This one drawable is shared by several views below, so its alpha is set once here.
            gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(gradient[0]), Color.parseColor(gradient[1]))
            )
            gradientDrawable.alpha = prefKeyboard.toInt()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
        }

        if (gradientDrawable != null) {
            binding.layoutRight.setBackground(gradientDrawable)
            binding.listRecent.setBackground(gradientDrawable)
        } else {
            binding.layoutRight.setBackgroundColor(
                AdsHelper.withAlpha(keyBackground, prefKeyboard.toInt())
            )
            binding.listRecent.setBackgroundColor(
                AdsHelper.withAlpha(keyBackground, prefKeyboard.toInt())
            )
        }

        // Transparent mode overrides whatever background was just set; the same override repeats
        // after each group of views below.
        if (previewStyle == PrefKeys.BACKGROUND_MODE_TRANSPARENT) {
            binding.layoutRight.setBackgroundColor(Color.TRANSPARENT)
            binding.listRecent.setBackgroundColor(Color.TRANSPARENT)
        }

        // Apply dividers
        val divider = PrefsHelper.getString(self, PrefKeys.KEY_DIVIDER_COLOR, "0")
        // Dividers show only for a non-zero divider color on a non-transparent keyboard;
        // showDividers carries that choice to the layout.
        val dividerColor = divider!!.toInt()
        if (dividerColor != Color.TRANSPARENT && previewStyle != PrefKeys.BACKGROUND_MODE_TRANSPARENT) {
            val dividerAlpha = PrefsHelper.getString(self, PrefKeys.KEY_DIVIDER_ALPHA, "255")!!
                .toInt()
            val colorValue = AdsHelper.withAlpha(dividerColor, dividerAlpha)
            binding.dividerTop.setBackgroundColor(colorValue)
            binding.dividerMiddle.setBackgroundColor(colorValue)
            binding.dividerBottom.setBackgroundColor(colorValue)
            composeEngine.showDividers.set(true)
        } else {
            composeEngine.showDividers.set(false)
        }

        // Backgrounds for the AI writer box (leyGpt) and the send button: tinted resource
        // drawables for a solid background, new gradient drawables for a gradient, each with the
        // stored alpha.
        if (prefBackground == PrefKeys.BACKGROUND_TYPE_SOLID) {
            val drawableColor = getTintedDrawable(
                R.drawable.rect_gif_search_bg,
                keyBackground,
                prefKeyboard.toInt()
            )
            binding.getRoot().findViewById<View>(R.id.leyGpt)?.setBackground(drawableColor)

            val backgroundDrawable3 = getTintedDrawable(
                R.drawable.oval,
                keyBackground,
                prefKeyboard.toInt()
            )
            binding.iconAdd.setBackground(backgroundDrawable3)
        } else {
            val strings: Array<String> =
                prefBackgroundValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val ovalDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(strings[0]), Color.parseColor(strings[1]))
            )
            ovalDrawable.shape = GradientDrawable.OVAL
            ovalDrawable.alpha = prefKeyboard.toInt()
            binding.iconAdd.setBackground(ovalDrawable)

            val backgroundDrawable3 = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(strings[0]), Color.parseColor(strings[1]))
            )
            backgroundDrawable3.alpha = prefKeyboard.toInt()
            backgroundDrawable3.shape = GradientDrawable.RECTANGLE
            // 22 dp corner radius, converted to pixels.
            backgroundDrawable3.cornerRadius = AdsHelper.dpToPx(22).toFloat()
            binding.getRoot().findViewById<View>(R.id.leyGpt)?.setBackground(backgroundDrawable3)
        }

        if (previewStyle == PrefKeys.BACKGROUND_MODE_TRANSPARENT) {
            binding.iconAdd.setBackgroundColor(Color.TRANSPARENT)
            binding.getRoot().findViewById<View>(R.id.leyGpt)?.setBackgroundColor(Color.TRANSPARENT)
        }

        binding.textStatus.setTextColor(fontColor)

        val keyTextDrawable = getTintedDrawable(
            R.drawable.ic_arrow_upward_24px,
            fontColor,
            255
        )
        binding.iconAdd.setImageDrawable(keyTextDrawable)

        if (candidateAdapter != null) {
            candidateAdapter!!.selectedColor = fontColor
            candidateAdapter!!.unselectedColor = Utility.getDimColor(fontColor)
        }
        if (settings != null) {
            settings!!.selectedColor = fontColor
        }

        if (gradientDrawable != null) {
            binding.layoutSection7.setBackground(gradientDrawable)
        } else {
            binding.layoutSection7.setBackgroundColor(
                AdsHelper.withAlpha(
                    keyBackground,
                    prefKeyboard.toInt()
                )
            )
        }

        if (previewStyle == PrefKeys.BACKGROUND_MODE_TRANSPARENT) binding.layoutSection7.setBackgroundColor(
            Color.TRANSPARENT
        )

        val keyTextDrawable3 = getTintedDrawable(
            R.drawable.sym_ic_keyboard_backspace,
            fontColor,
            255
        )
        binding.iconDelete.setImageDrawable(keyTextDrawable3)

        val keyTextDrawableHide = getTintedDrawable(
            R.drawable.ic_keyboard,
            fontColor,
            255
        )
        binding.iconStar.setImageDrawable(keyTextDrawableHide)

        if (gradientDrawable != null) {
            binding.frameContainer.setBackground(gradientDrawable)
            binding.listEmojis.setBackground(gradientDrawable)
        } else {
            binding.frameContainer.setBackgroundColor(
                AdsHelper.withAlpha(
                    keyBackground,
                    prefKeyboard.toInt()
                )
            )
            binding.listEmojis.setBackgroundColor(
                AdsHelper.withAlpha(
                    keyBackground,
                    prefKeyboard.toInt()
                )
            )
        }

        val keyTextDrawableBack = getTintedDrawable(
            R.drawable.ic_suggestion_back,
            fontColor,
            255
        )
        binding.iconClose.setImageDrawable(keyTextDrawableBack)

        if (previewStyle == PrefKeys.BACKGROUND_MODE_TRANSPARENT) {
            binding.frameContainer.setBackgroundColor(Color.TRANSPARENT)
            binding.listEmojis.setBackgroundColor(Color.TRANSPARENT)
        }

        // Suggestion text follows the text color; notifyDataSetChanged redraws the visible rows.
        candidateList.textColor = fontColor
        candidateList.notifyDataSetChanged()

        if (prefBackground == PrefKeys.BACKGROUND_TYPE_SOLID) {
            val backgroundDrawableBack = getTintedDrawable(
                R.drawable.oval,
                keyBackground,
                prefKeyboard.toInt()
            )
            binding.iconBack.setBackground(backgroundDrawableBack)

            val gradientDrawableRect = getTintedDrawable(
                R.drawable.rect_gif_search_bg,
                keyBackground,
                prefKeyboard.toInt()
            )
            binding.layoutHeader.setBackground(gradientDrawableRect)
        } else {
            val strings: Array<String> =
                prefBackgroundValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val ovalDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(strings[0]), Color.parseColor(strings[1]))
            )
            ovalDrawable.shape = GradientDrawable.OVAL
            ovalDrawable.alpha = prefKeyboard.toInt()
            binding.iconBack.setBackground(ovalDrawable)

            val backgroundDrawable3 = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(strings[0]), Color.parseColor(strings[1]))
            )
            backgroundDrawable3.alpha = prefKeyboard.toInt()
            backgroundDrawable3.shape = GradientDrawable.RECTANGLE
            backgroundDrawable3.cornerRadius = AdsHelper.dpToPx(22).toFloat()
            binding.layoutHeader.setBackground(backgroundDrawable3)
        }

        if (previewStyle == PrefKeys.BACKGROUND_MODE_TRANSPARENT) {
            binding.iconBack.setBackgroundColor(Color.TRANSPARENT)
            binding.layoutHeader.setBackgroundColor(Color.TRANSPARENT)
        }

        val keyTextDrawableBack2 = getTintedDrawable(
            R.drawable.ic_ime_go,
            fontColor,
            255
        )
        binding.iconBack.setImageDrawable(keyTextDrawableBack2)

        binding.inputField.setTextColor(fontColor)
        // Hint text is the text color at alpha 170 of 255, about two-thirds opacity.
        val searchInputHint = AdsHelper.withAlpha(fontColor, 170)
        binding.inputField.setHintTextColor(searchInputHint)

        val searchInputPrimaryDrawable = getTintedDrawable(
            R.drawable.edittext_back,
            keyBackground,
            prefKeyboard.toInt()
        )
        binding.layoutPreview.setBackgroundDrawable(searchInputPrimaryDrawable)

        binding.searchInput.setTextColor(fontColor)
        binding.searchInput.setHintTextColor(AdsHelper.withAlpha(fontColor, 170))

        val headerBackgroundTertiaryPrimaryDrawable = getTintedDrawable(
            R.drawable.powered_by_giphy,
            fontColor,
            150
        )
        binding.iconGlobe.setImageDrawable(headerBackgroundTertiaryPrimaryDrawable)

        val searchIconBackgroundDrawable = getTintedDrawable(
            R.drawable.ic_search,
            fontColor,
            255
        )
        binding.iconEnter.setImageDrawable(searchIconBackgroundDrawable)

        if (gradientDrawable != null) {
            binding.layoutLeft.setBackground(gradientDrawable)
        } else {
            binding.layoutLeft.setBackgroundColor(
                AdsHelper.withAlpha(
                    keyBackground,
                    prefKeyboard.toInt()
                )
            )
        }

        if (previewStyle == PrefKeys.BACKGROUND_MODE_TRANSPARENT) binding.layoutLeft.setBackgroundColor(Color.TRANSPARENT)

        if (categoryAdapter != null) {
            categoryAdapter!!.selectedColor = fontColor
            categoryAdapter!!.normalColor = Utility.getDimColor(fontColor)
        }

        val keyTextDrawableEmoji = getTintedDrawable(
            R.drawable.ic_keyboard,
            fontColor,
            255
        )
        binding.iconFont.setImageDrawable(keyTextDrawableEmoji)

        updateBackground()

        // Kaomoji pages get the raw stored background value, with "0" replaced by the theme's
        // slate or snow color written as a decimal string, and alpha 0 in transparent mode.
        if (inputState != null) {
            var candidateFill: String = prefBackgroundValue
            if (candidateFill == "0") {
                candidateFill =
                    (if (prefThemeMode == 2) ThemePalette.colorSlate else ThemePalette.colorSnow).toString()
            }
            val keyboardAlpha =
                if (previewStyle == PrefKeys.BACKGROUND_MODE_TRANSPARENT) 0.0f else prefKeyboard

            inputState!!.textColor = fontColor
            inputState!!.backgroundValue = candidateFill
            inputState!!.backgroundAlpha = keyboardAlpha

            val emojiHandlerRef = inputState!!.emojiHandler
            if (emojiHandlerRef != null) {
                emojiHandlerRef.color = fontColor
                emojiHandlerRef.backgroundValue = candidateFill
                emojiHandlerRef.alpha = keyboardAlpha
                emojiHandlerRef.notifyDataSetChanged()
            }
        }

        if (gradientDrawable != null) {
            binding.layoutPanel.setBackground(gradientDrawable)
        }

        if (gradientDrawable == null) {
            binding.layoutPanel.setBackgroundColor(
                AdsHelper.withAlpha(
                    keyBackground,
                    prefKeyboard.toInt()
                )
            )
        }
        if (previewStyle == PrefKeys.BACKGROUND_MODE_TRANSPARENT) binding.layoutPanel.setBackgroundColor(Color.TRANSPARENT)

        if (categoryAdapter2 != null) {
            categoryAdapter2!!.color = fontColor
            categoryAdapter2!!.colorHex = Utility.getDimColor(fontColor)
        }

        val keyTextDrawableEmoji2 = getTintedDrawable(
            R.drawable.ic_keyboard,
            fontColor,
            255
        )
        binding.iconMore.setImageDrawable(keyTextDrawableEmoji2)

        val keyTextDrawableEmoji3 = getTintedDrawable(
            R.drawable.sym_ic_keyboard_backspace,
            fontColor,
            255
        )
        binding.iconTheme.setImageDrawable(keyTextDrawableEmoji3)

        val keyTextDrawableHelp = getTintedDrawable(
            R.drawable.ic_setting_normal,
            fontColor,
            255
        )
        binding.iconHelp.setImageDrawable(keyTextDrawableHelp)

        val keyTextDrawableSetting = getTintedDrawable(
            R.drawable.ic_quotes_normal,
            fontColor,
            255
        )
        binding.iconSettings.setImageDrawable(keyTextDrawableSetting)

        val keyTextDrawableMic = getTintedDrawable(
            R.drawable.ic_gif_normal,
            fontColor,
            255
        )
        binding.iconMic.setImageDrawable(keyTextDrawableMic)

        val keyTextDrawableGif = getTintedDrawable(
            R.drawable.ic_keyboard_chatgpt,
            fontColor,
            255
        )
        binding.iconEmoji.setImageDrawable(keyTextDrawableGif)

        // Rebuilds all four layouts and shows plain letters, so every theme apply also drops any
        // shift or symbol state.
        setDefaultKeyboard()

        if (styleAdapter != null) {
            styleAdapter!!.notifyDataSetChanged()
        }
        if (settings != null) {
            settings!!.notifyDataSetChanged()
        }
        if (candidateAdapter != null) {
            candidateAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Shows a layout in the KeyboardView, with the language-switch key visible only when the
     * system says switching to the next input method should be offered. Null input is ignored, and
     * any exception is logged rather than thrown.
     */
    fun applyKeyboard(keyboard: ImeKeyboard?) {
        keyboard ?: return
        try {
            val providesSwitch = inputMethodManager!!.shouldOfferSwitchingToNextInputMethod(
                window?.window?.attributes?.token
            )
            binding.keyboardView.setLanguageSwitchKeyVisible(providesSwitch)
            binding.keyboardView.keyboard = keyboard
            Thread(e0_2(9, keyboard, this)).start()
        } catch (e: Exception) {
            AdsHelper.log("setLatinKeyboard error = ${e.message}")
        }
    }

    /**
     * Reloads the unlock and review dialog texts from the same localized resources the receiver
     * uses after a language change.
     */
    fun updateDialogTexts() {
        val context = AdsHelper.createLocalizedResources(self)
        binding.textLabel3.text = context.getString(R.string.textThemeUnlockMessage)
        binding.textLabel4.text = context.getString(R.string.textThemeWatchVideo)
        binding.textLabel2.text = context.getString(R.string.textThemeBuyPremium)
        binding.textTitle.text = context.getString(R.string.msgKeyboardReview)
        binding.textSubtitle.text = context.getString(R.string.textNo)
        binding.textLabel1.text = context.getString(R.string.textYes)
    }

    /**
     * Chooses between the review prompt and the lock overlay for the style at index, and returns
     * at once while the prompt is already up. A pro style unlocked by video stays unlocked for 15
     * days from the first call that sees it unlocked. The prompt shows at most once a day while
     * "canReview" holds, and the lock overlay (layoutSection2) shows only for a pro, unpurchased,
     * not-unlocked style while no prompt is up.
     */
    fun updateReviewVisibility(index: Int) {
        if (composeEngine.reviewVisible.value) return

        // Times are stored as millisecond strings, where "0" means never.
        val reviewTime = PrefsHelper.getString(self, "reviewTime", "0")!!.toDouble()
        val adTime = PrefsHelper.getString(self, "fontAdTime", "0")!!.toDouble()

        var fontUnlocked = PrefsHelper.getBoolean(
            this, "${fontsList[index].name}Unlocked", false
        )

        if (fontUnlocked && fontsList[index].pro) {
            val unlockedTime = PrefsHelper.getString(this, "${fontsList[index].name}UnlockedTime", "0")
            // The first call after an unlock stamps the unlock time; later calls measure from it.
            if (unlockedTime == "0") {
                PrefsHelper.putString(
                    this, "${fontsList[index].name}UnlockedTime",
                    "${Calendar.getInstance().timeInMillis}"
                )
            } else {
                // 15 days is 1,296,000,000 ms, which still fits in an Int.
                val diffMillis = Calendar.getInstance().timeInMillis - unlockedTime.toLong()
                // An unlock lasts 15 days
                if (diffMillis > 15 * 24 * 60 * 60 * 1000) {
                    fontUnlocked = false
                }
            }
        }

        // One day is 86,400,000 ms; with reviewTime "0" the test passes at once, so the prompt can
        // come up on the very first call.
        val canReview = PrefsHelper.getBoolean(self, "canReview", true) &&
                reviewTime + 1 * 24 * 60 * 60 * 1000 < System.currentTimeMillis()

        // Purchased users can be asked for a review even for an unlocked style; others only while
        // the style is still locked.
        val showDialog = canReview && (AdsHelper.isPurchased(self) || !fontUnlocked)

        // Stamping here starts the next one-day wait as soon as the prompt is shown.
        if (showDialog) {
            PrefsHelper.putString(self, "reviewTime", "${System.currentTimeMillis()}")
        }

        composeEngine.reviewVisible.set(showDialog)

        // Example: a pro style, not purchased, not unlocked, with no prompt due, gives a VISIBLE
        // lock; the same style while the prompt shows gives GONE until the prompt is answered.
        binding.layoutSection2.visibility =
            if (fontsList[index].pro && !showDialog) {
                if (!AdsHelper.isPurchased(self) && !fontUnlocked) {
                    StylishFontsApplication.get()
                    View.VISIBLE
                } else View.GONE
            } else View.GONE
    }

    /**
     * Paints the area behind the keys from the saved background: a solid color (0 falls back to
     * the theme color), a two-color top-to-bottom gradient, or an image tried first as a bundled
     * asset path and then as a content URI. A black image is used if both fail, and the two strips
     * (layoutSection5 and layoutEmpty) take the solid or top gradient color.
     */
    fun updateBackground() {
        // Clears any earlier picture and hides iconSpace, so switching from an image to a color
        // leaves no old bitmap behind.
        binding.iconShift.setImageResource(0)
        binding.iconSpace.alpha = 0.0f
        binding.iconShift.setImageBitmap(null)

        val themeMode = AdsHelper.getThemeMode(self)
        val ref = Ref.IntRef()

        val backgroundType = PrefsHelper.getInt(self, 1, PrefKeys.backgroundTypeKey)
        val backgroundValue = PrefsHelper.getString(self, PrefKeys.backgroundValueKey, "0")

        if (backgroundType == PrefKeys.TYPE_SOLID) {
            var solidColor = backgroundValue!!.toInt()
            if (solidColor != 0) {
                binding.iconShift.setBackgroundColor(solidColor)
            } else {
                // Mode 1 and 2 pick palette colors; any other mode keeps 0.
                solidColor = when (themeMode) {
                    1 -> ThemePalette.colorPaleGray
                    2 -> ThemePalette.colorJet
                    else -> solidColor
                }
                binding.iconShift.setBackgroundColor(solidColor)
            }
            binding.layoutSection5.setBackgroundColor(solidColor)
            binding.layoutEmpty.setBackgroundColor(solidColor)
        } else if (backgroundType == PrefKeys.TYPE_GRADIENT) {
            val gradientParts = backgroundValue!!.split(",").dropLastWhile { it.isEmpty() }
            val gradientColors = IntArray(2)
            for (i in gradientColors.indices) {
                gradientColors[i] = Color.parseColor(gradientParts[i])
            }
            val shape = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, gradientColors
            )
            // Shape 0 is GradientDrawable.RECTANGLE.
            shape.shape = 0
            binding.iconShift.background = shape
            // The top gradient color fills both strips.
            ref.element = gradientColors[0]
            binding.layoutSection5.setBackgroundColor(ref.element)
            binding.layoutEmpty.setBackgroundColor(ref.element)
        } else {
            try {
                // backgroundValue is tried first as an asset path; any failure, including a value
                // that is really a URI, falls through to the content resolver branch.
                val input = assets.open(backgroundValue!!)
                val bitmap = BitmapFactory.decodeStream(input)
                input.close()
                binding.iconShift.setImageResource(0)
                binding.iconShift.setImageBitmap(bitmap)

                val alpha = PrefsHelper.getString(self, PrefKeys.backgroundAlphaKey, "0")!!.toFloat()
                binding.iconSpace.alpha = alpha

                Palette.from(bitmap).generate(h0_2(ref, this))
            } catch (e: Exception) {
                // Not a bundled asset: try it as a content URI
                try {
                    val input = contentResolver.openInputStream(Uri.parse(backgroundValue))
                    val bitmap = BitmapFactory.decodeStream(input)
                    input!!.close()
                    binding.iconShift.setImageResource(0)
                    binding.iconShift.setImageBitmap(bitmap)

                    // Images from a URI use their own alpha key, with the "_1" suffix.
                    val alpha = PrefsHelper.getString(self, "${PrefKeys.backgroundAlphaKey}_1", "0")!!.toFloat()
                    binding.iconSpace.alpha = alpha

                    Palette.from(bitmap).generate(j0_2(ref, this))
                } catch (_: Exception) {
                    // Both sources failed: show the bundled black background.
                    binding.iconShift.setImageResource(R.drawable.keyboard_background_black)
                }
            }
        }

        // Redraws every key so the new background shows through.
        binding.keyboardView.invalidateAllKeys()
    }

    /**
     * Drops back from shifted to plain letters after a key unless caps lock is on; this is what
     * makes shift act for one key only.
     */
    fun refreshKeyboardIfChanged() {
        if (binding.keyboardView.keyboard != null &&
            qwertyShiftKeyboard == binding.keyboardView.keyboard && !capsLockEnabled
        ) {
            toggleShift()
        }
    }

    /**
     * Rebuilds the four layouts for the saved style and language and shows plain letters. A
     * localized letter layout is used only when the style is not marked English-only (visible
     * false); an English-only style always gets plain qwerty. Example: "ru" with a style whose
     * visible is false gives qwerty_russian, while the same language with visible true gives
     * qwerty.
     */
    fun setDefaultKeyboard() {
        var kbIndex = PrefsHelper.getInt(self, 0, "defaultKeyboardStyle")
        // A saved index past the end of the list, which can happen when the current language has
        // fewer styles, falls back to 0.
        if (kbIndex >= fontsList.size) kbIndex = 0

        var qwertyLayout = R.xml.qwerty

        if (!fontsList[kbIndex].visible) {
            when (languageCode) {
                "hi" -> qwertyLayout = R.xml.qwerty_hindi
                "tr" -> qwertyLayout = R.xml.qwerty_turkish
                "ar" -> qwertyLayout = R.xml.qwerty_arabic
                "fa" -> qwertyLayout = R.xml.qwerty_persian
                "fr" -> qwertyLayout = R.xml.qwerty_french
                "de" -> qwertyLayout = R.xml.qwerty_german
                "pt" -> qwertyLayout = R.xml.qwerty_pt
                "es" -> qwertyLayout = R.xml.qwerty_es
                "ru" -> qwertyLayout = R.xml.qwerty_russian
            }
        }

        qwertyKeyboard = ImeKeyboard(this, qwertyLayout)

        // Only Hindi has a separate shifted XML; the other languages reuse the unshifted XML,
        // whose labels updateKeyLabels rewrites from different table slots.
        qwertyShiftKeyboard = ImeKeyboard(
            this,
            if (languageCode == "hi" && !fontsList[kbIndex].visible)
                R.xml.qwerty_hindi_shift else qwertyLayout
        )

        symbolsKeyboard = ImeKeyboard(this, R.xml.symbols)
        symbolsShiftKeyboard = ImeKeyboard(this, R.xml.symbols_shift)

        qwertyKeyboard!!.setShifted(false)
        // The new layouts replace the old ones, so the current one is the new letters layout
        currentKeyboard = qwertyKeyboard
        applyKeyboard(qwertyKeyboard)
    }

    /**
     * Hides the font, emoji, theme and GIF panels and shows the keys; onClick calls it before
     * opening a panel so only the requested one ends up open.
     */
    fun resetUnlockFlags() {
        composeEngine.fontsVisible.set(false)
        composeEngine.emojiVisible.set(false)
        composeEngine.themesVisible.set(false)
        composeEngine.gifVisible.set(false)
        composeEngine.keyboardVisible.set(true)
    }

    /**
     * Commits the composing buffer as final text and clears it along with its label list; with an
     * empty buffer nothing is sent.
     */
    fun commitComposing(ic: InputConnection) {
        if (composingBuffer.isNotEmpty()) {
            ic.commitText(composingBuffer, composingBuffer.length)
            composingBuffer.setLength(0)
            pendingWords.clear()
        }
    }

    /**
     * Posts TaskRunnable(this, 12) 5 ms later when needsRefresh and adPending are both set. It is
     * blocked while predictionActive is set, and for Arabic or Persian with a style not marked
     * English-only; in those cases both request flags are cleared.
     */
    fun scheduleLanguageUpdate() {
        val fontVisible = currentFont?.visible ?: false

        if (predictionActive || ((languageCode == "ar" || languageCode == "fa") && !fontVisible)) {
            needsRefresh = false
            adPending = false
            return
        }

        if (needsRefresh && adPending) {
            predictionActive = true
            Handler(Looper.getMainLooper()).postDelayed(
                TaskRunnable(this, 12), 5
            )
        }
    }

    /**
     * Builds the key passed to OpenAiService from three integer lists in the stored
     * "registerResponse" JSON, which must be present. The lists are joined, chars at even
     * positions are appended in order, and those at odd positions are collected in reverse and
     * appended after them. Example: the codes for a, b, c, d, e give "ace" + "db" = "acedb".
     */
    fun buildRegisterKey(
        context: NewStylishKeyboard
    ): String {
        var first = ""
        var second = ""
        val combined = mutableListOf<Int>()
        val registerResponse = PrefsHelper.getString(
            this,
            "registerResponse", ""
        )
        val initKeyResponse: Response = Gson().fromJson<Response>(
            registerResponse, object : TypeToken<Response>() {}.type
        )
        combined.addAll(initKeyResponse.data.jethalalGada.bapuji)
        combined.addAll(initKeyResponse.data.jethalalGada.tappu)
        combined.addAll(initKeyResponse.data.jethalalGada.babitaji)

        // Even positions are read forwards, odd positions backwards
        for (i in combined.indices) {
            if (i % 2 == 0) first += combined[i].toChar()
            else second = combined[i].toChar() + second
        }
        return first + second
    }

    /**
     * Returns the Base64 SHA (SHA-1) digest of the app's signing certificate, or "" if the lookup
     * fails; with several signatures the last one wins.
     */
    fun getAppSignature(): String {
        var signatureValue = ""
        try {
            val signatures = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            ).signatures
            for (signature in signatures!!) {
                val messageDigest = MessageDigest.getInstance("SHA")
                messageDigest.update(signature.toByteArray())
                val encodedSignature = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT)
                // Base64.DEFAULT breaks lines with \n, so newlines are stripped after the trim.
                signatureValue = encodedSignature.trim().replace("\n", "")
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return signatureValue
    }

    /**
     * Uses the language chosen in the app when "isKeyboardLanguageChanged" is set, otherwise the
     * device locale's language; stores it in languageCode and returns it. Many methods call it
     * again so they see changes made while the service runs.
     */
    fun loadKeyboardLanguage(): String {
        languageCode = if (PrefsHelper.getBoolean(self, "isKeyboardLanguageChanged", false)) {
            PrefsHelper.getString(
                self, "whichLanguageKeyboard", "en"
            )!!
        } else {
            AdsHelper.getCurrentLocale(self).language
        }
        return languageCode
    }

    /**
     * Turns a layout key code into the text that key types in fontData. Letter layouts use custom
     * codes from 1000 up, grouped into ranges that each map to a fixed block of table slots.
     * languageSupport styles take the base character from fontsList[0]'s table and wrap it in
     * their own prefix and postfix. Codes outside every range, and any code on the shifted symbols
     * layout, fall back to the code read as a character, while "" comes back when no layout is
     * shown.
     */
    fun getKeyLabel(keyCode: Int, fontData: FontData?): String {
        // Refreshes languageCode, since the branches below depend on it.
        loadKeyboardLanguage()
        // Default answer: the code itself as a character, for example 44 gives ",".
        var result = keyCode.toChar().toString()

        if (binding.keyboardView.keyboard == null) return ""

        val keyboard = binding.keyboardView.keyboard

        if (qwertyKeyboard == keyboard) {
            if (keyCode >= 0) {
                // Letter keys carry codes from 1000 up; index is the offset from 1000.
                val index = keyCode - 1000
                // Russian with a style not marked English-only: codes 1031..1063 read slots 31..63
                // directly, and any other code keeps the raw character. Example: code 1040 reads
                // slot 40.
                if (languageCode == "ru" && !fontData!!.visible) {
                    if (index in 31..<MAX_LEVEL_A) {
                        result = if (fontData.languageSupport) {
                            "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index)}${fontData.postfix}"
                        } else {
                            fontData.charactersArray!!.optString(index)
                        }
                    }
                    return result
                }
                // The shifted layout reads slots 0..25 for codes 1000..1025 and this one reads
                // 26..51; for example, code 1003 reads slot 29 here and slot 3 when shifted.
                result = if (index in 0..<LEVEL_ZERO_Z) {
                    if (fontData!!.languageSupport) {
                        "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index + 26)}${fontData.postfix}"
                    } else {
                        fontData.charactersArray!!.optString(index + 26)
                    }
                } else {
                    when (keyCode) {
                        in 2110..<2144 -> {
                            // 2110..2143 read slots 0..33, and 2210..2241 read slots 0..31.
                            val offset = keyCode - 2110
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset)
                            }
                        }

                        in 2210..<2242 -> {
                            val offset = keyCode - 2210
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset)
                            }
                        }

                        in 1500..<1507 -> {
                            // 1500..1506 read slots 64..70 here; on the shifted layout the same
                            // codes read 61..67.
                            val offset = keyCode - 1500
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset + LOCATION_SIXTY_FOUR)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset + LOCATION_SIXTY_FOUR)
                            }
                        }

                        in 1800..<1813 -> {
                            // 1800..1812 read slots 67..79.
                            val offset = keyCode - 1800
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset + LOCATION_SIXTY_SEVEN)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset + LOCATION_SIXTY_SEVEN)
                            }
                        }

                        // 1507 reads slot 68, 1601 slot 63 and 1701 slot 63.
                        1507 -> {
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(1507 - 1439)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(1507 - 1439)
                            }
                        }

                        1600 + 1 -> {
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString((1600 + 1) - 1538)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString((1600 + 1) - 1538)
                            }
                        }

                        1700 + 1 -> {
                            val offset = (1700 + 1) - 1638
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset)
                            }
                        }

                        in 1900..<1932 -> {
                            // 1900..1931 read slots 31..62 here; on the shifted layout they read
                            // 0..31.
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

        // Shifted letters follow the same scheme with other slots.
        if (qwertyShiftKeyboard == keyboard) {
            if (keyCode >= 0) {
                val index = keyCode - 1000
                if (languageCode == "ru" && !fontData!!.visible) {
                    // Russian shifted: 1032..1063 read slots 0..31. Example: code 1040 reads slot
                    // 8 here and slot 40 unshifted.
                    if (index in SHIFT_OFFSET_32..<MAX_LEVEL_A) {
                        result = if (fontData.languageSupport) {
                            "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index - 32)}${fontData.postfix}"
                        } else {
                            fontData.charactersArray!!.optString(index - 32)
                        }
                    }
                    return result
                }
                // Codes 1000..1025 read slots 0..25.
                result = if (index in 0..LOCATION_TWENTY_FIVE) {
                    if (fontData!!.languageSupport) {
                        "${fontData.prefix}${fontsList[0].charactersArray!!.optString(index)}${fontData.postfix}"
                    } else {
                        fontData.charactersArray!!.optString(index)
                    }
                } else {
                    when (keyCode) {
                        in 1500..<1507 -> {
                            val offset = keyCode - 1500
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString(offset + LOCATION_SIXTY_ONE)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString(offset + LOCATION_SIXTY_ONE)
                            }
                        }

                        in 1800..<1813 -> {
                            // 1800..1812 read slots 61..73; 1507 reads 68, 1601 and 1701 read 62.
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

                        1600 + 1 -> {
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString((1600 + 1) - 1539)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString((1600 + 1) - 1539)
                            }
                        }

                        1700 + 1 -> {
                            if (fontData!!.languageSupport) {
                                "${fontData.prefix}${fontsList[0].charactersArray!!.optString((1700 + 1) - 1639)}${fontData.postfix}"
                            } else {
                                fontData.charactersArray!!.optString((1700 + 1) - 1639)
                            }
                        }

                        in 1900..<1932 -> {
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

        // Digit keys on the symbols layout (codes 1000..1009) read a language-dependent block:
        // slot 52 onward for English-only styles and for other languages; otherwise 64 for ru, 62
        // for hi, 34 for ar and 32 for fa. Example: code 1003 in "ar" with a style not marked
        // English-only reads slot 37.
        if (keyboard === symbolsKeyboard && keyCode >= 0) {
            val index = keyCode - 1000
            if (index in 0..9) {
                result = when (languageCode) {
                    "ru" -> {
                        // Russian: apply font mapping
                        if (!fontData!!.visible) {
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

    /**
     * Loads a drawable resource, tints it with color and sets its alpha (0..255); mutate() gives
     * this call its own state, so tint and alpha do not spread to other uses of the same resource.
     */
    fun getTintedDrawable(
        @DrawableRes resId: Int,
        @ColorInt color: Int,
        alpha: Int
    ): Drawable {
        val drawable: Drawable = AppCompatResources.getDrawable(self, resId)!!

        val wrapped: Drawable = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        wrapped.alpha = alpha // 0–255
        return drawable
    }

    /**
     * Table used for typing into the keyboard's own fields (AI prompt, GIF search) and for
     * currentWord: fontsList[0] for languageSupport styles and for styles not marked English-only,
     * otherwise the plain candidateStyle.
     */
    fun getCurrentFontData(): FontData {
        return if (currentFont!!.languageSupport || !currentFont!!.visible) {
            fontsList[0]
        } else {
            candidateStyle!!
        }
    }

    /**
     * Deletes one step from the first target that has input, checked in this order: the AI prompt
     * box when shown and enabled, the GIF search field when focused, the composingText strip, the
     * composing buffer (one typed label at a time), and otherwise the editor through a DEL key
     * event.
     */
    fun handleBackspace() {
        if (binding.layoutPreview.visibility == View.VISIBLE && binding.searchInput.isEnabled) {
            val text = binding.searchInput.text.toString()

            // Check if text is empty after trimming both ends
            if (text.trim { it <= ' ' }.isEmpty()) {
                // A blank prompt is left as it is, so backspace cannot remove its spaces.
                return
            }

            // Handle backspace input
            if (binding.searchInput.selectionStart > 0) {
                // Deletes the char before the cursor; at position 0 nothing is removed.
                binding.searchInput.text?.delete(
                    binding.searchInput.selectionStart - 1,
                    binding.searchInput.selectionStart
                )
            }

            // If empty after backspace, trigger keyboard update
            if (binding.searchInput.text.toString().isEmpty()) {
                // An emptied field requests a refresh through scheduleLanguageUpdate.
                needsRefresh = true
                scheduleLanguageUpdate()
            }
            return
        }
        if (binding.inputField.hasFocus()) {
            if (binding.inputField.text.toString().isNotEmpty()) {
                val cursorPos = binding.inputField.selectionStart
                val fullText = binding.inputField.text.toString()

                // selectionStart is -1 when the field has no cursor; then nothing is deleted.
                if (cursorPos >= 0) {
                    val textBeforeCursor = fullText.substring(0, cursorPos)
                    val textAfterCursor = fullText.substring(cursorPos)
                    if (textBeforeCursor.isNotEmpty()) {
                        val newText2 = textBeforeCursor.substring(0, textBeforeCursor.length - 1)

                        val newText = newText2


                        // Rebuilding the text without the last char before the cursor and moving
                        // the cursor back one removes one UTF-16 char.
                        binding.inputField.setText(newText + textAfterCursor)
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
            // The strip holds text typed for hi, ar and fa languageSupport styles; each backspace
            // removes its last char and redraws it formatted.
            composingText = composingText.substring(0, composingText.length - 1)
            val formattedComposingText =
                TextFormatter.formatText(composingText, currentFont)
            binding.textStatus.setText(formattedComposingText)
            binding.textStatus.post(KeyboardScrollTask(this, 0))

            // Emptying it turns the strip's composing state off.
            if (composingText == "") {
                composeEngine.composingState.setActive(false)
            }
            return
        }

        // Check if composing buffer has text to delete word by word
        val composing = composingBuffer
        val length = composing.length

        // With more than one char buffered, the last label is removed whole. Example: a 5-char
        // buffer whose last label is 2 chars long shrinks to 3, and the shorter buffer is sent
        // again as composing text.
        if (length > 1) {
            // Get the last word from pending words list
            // If the delete throws, removeAt is skipped, so pendingWords keeps the word.
            try {
                val lastWord = pendingWords[pendingWords.size - 1]
                // Delete last word from buffer
                composing.delete(length - lastWord.length, length)

                // Remove from pending words list
                pendingWords.removeAt(pendingWords.size - 1)
            } catch (ignored: Exception) {
                // Ignore index out of bounds exception
            }
            if (currentInputConnection != null) {
                currentInputConnection.setComposingText(composing, 1)
            }
        } else if (length > 0) {
            // A one-char buffer is simply cleared together with the label list.
            composing.setLength(0)

            // Clear pending words list
            pendingWords.clear()
            if (currentInputConnection != null) {
                currentInputConnection.setComposingText("", 0)
            }

        } else {
            // Nothing composing: delete in the editor with a key event.
            sendKeyPress(KeyEvent.KEYCODE_DEL)
        }

        // Only refresh keyboard if NOT on shift keyboard
        if (binding.keyboardView.keyboard != qwertyShiftKeyboard) {
            refreshKeyboardIfChanged()
        }
        isDeletePressed = true
        // hasComposingText follows whether candidateSource still holds a non-blank word.
        hasComposingText = candidateSource.trim().isNotEmpty()
    }


    /**
     * Types the label for a key code into the first target that takes input: the AI prompt, the
     * GIF search field, the composingText strip (hi, ar and fa with a languageSupport style, for
     * the code ranges below), or the editor's composing buffer. In the editor, each label is
     * appended to composingBuffer and pendingWords, and the whole buffer is sent as composing
     * text.
     */
    fun handleCharacter(code: Int) {
        if (binding.layoutPreview.visibility == View.VISIBLE && binding.searchInput.isEnabled) {
            val text: Editable? = binding.searchInput.text
            // The keyboard's own fields use getCurrentFontData's table instead of currentFont.
            text?.insert(binding.searchInput.selectionStart, getKeyLabel(code, getCurrentFontData()))
            refreshKeyboardIfChanged()
            return
        }
        if (binding.inputField.hasFocus()) {
            val label = getKeyLabel(code, getCurrentFontData())
            val current = binding.inputField.text.toString()
            // A missing cursor (-1) inserts at the start.
            val selectionStart = if (binding.inputField.selectionStart >= 0) binding.inputField.selectionStart else 0
            val builder = StringBuilder(current)
            builder.insert(selectionStart, label)
            binding.inputField.setText(builder.toString())
            binding.inputField.setSelection(label.length + selectionStart)
            refreshKeyboardIfChanged()
            // Empty only when both the field and the label were empty.
            if (builder.isEmpty()) {
                needsRefresh = true
                scheduleLanguageUpdate()
            }
            return
        }
        hasComposingText = true
        // Only hi, ar and fa with a languageSupport style build composingText in the strip;
        // otherwise the strip is cleared and typing goes to the editor.
        if (languageCode == "hi" || languageCode == "ar" || languageCode == "fa") {
            if (currentFont!!.languageSupport) {
                val keyboard: Keyboard? = binding.keyboardView.keyboard
                // The strip scrolls right for left-to-right layouts and left for right-to-left
                // ones.
                val direction = if (self.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                    View.FOCUS_RIGHT
                } else {
                    View.FOCUS_LEFT
                }
                // Key codes in these ranges are looked up in the first font's letter table
                if (qwertyKeyboard == keyboard) {
                    // Unshifted: 1900..1931 read slots 31..62 (code 1905 reads slot 36),
                    // 2110..2143 read slots 0..33 and 2210..2241 read 0..31, all from
                    // fontsList[0]; other codes fall through to the editor path below.
                    var index = code - 1900
                    if (index >= 0 && index < 32) {
                        index += 31
                        composingText += fontsList[0].charactersArray!!.optString(index)
                        composeEngine.composingVisible.setActive(true)
                        binding.textStatus.text = TextFormatter.formatText(composingText, currentFont)
                        binding.textStatus.post(IndexedRunnable(direction, 2, this))
                        return
                    }
                    val secondIndex = code - 2110
                    if (secondIndex >= 0 && secondIndex < 34) {
                        composingText += fontsList[0].charactersArray!!.optString(secondIndex)
                        composeEngine.composingVisible.setActive(true)
                        binding.textStatus.text = TextFormatter.formatText(composingText, currentFont)
                        binding.textStatus.post(KeyboardScrollToEndTask(this, direction))
                        return
                    }
                    val thirdIndex = code - 2210
                    if (thirdIndex >= 0 && thirdIndex < 32) {
                        composingText += fontsList[0].charactersArray!!.optString(thirdIndex)
                        composeEngine.composingVisible.setActive(true)
                        binding.textStatus.text = TextFormatter.formatText(composingText, currentFont)
                        binding.textStatus.post(KeyboardScrollToTopTask(this, direction))
                        return
                    }
                } else if (qwertyShiftKeyboard == keyboard) {
                    // Shifted: 1900..1931 read slots 0..31, and shift is released after the key.
                    val index = code - 1900
                    if (index >= 0 && index < 32) {
                        composingText += fontsList[0].charactersArray!!.optString(index)
                        composeEngine.composingVisible.setActive(true)
                        binding.textStatus.text = TextFormatter.formatText(composingText, currentFont)
                        binding.textStatus.post(KeyboardScrollToEndTask(this, direction))
                        refreshKeyboardIfChanged()
                        return
                    }
                }
            } else {
                composeEngine.composingVisible.setActive(false)
                binding.textStatus.text = ""
                composingText = ""
            }
        } else {
            composeEngine.composingVisible.setActive(false)
            binding.textStatus.text = ""
            composingText = ""
        }
        // Editor path: the label goes into the composing buffer and into pendingWords together, so
        // backspace can later remove it whole.
        val label = getKeyLabel(code, currentFont)
        val builder = composingBuffer.append(label)
        pendingWords.add(getKeyLabel(code, currentFont))
        // currentWord takes the label from getCurrentFontData's table rather than currentFont.
        currentWord = getKeyLabel(code, getCurrentFontData())
        val connection: InputConnection? = currentInputConnection
        connection?.setComposingText(builder, 1)
        // After letters and the listed codes, one-key shift is released.
        if (Character.isLetter(code) || code == 1801 || code == 1802 || code == 1803 || code == 1804
            || code == 1805 || code == 1806 || code == 1014
        ) {
            refreshKeyboardIfChanged()
        }
        scheduleLanguageUpdate()
    }

    /**
     * Sets up service-wide state in order: theme before super.onCreate, the keyboard language, a
     * broadcast to the app, Giphy and PrefKeys setup, the input manager, the separator list, a
     * first layout inflation, the font lists and the refresh receiver, and finally a
     * "keyboardSetReceiver" broadcast.
     */
    override fun onCreate() {
        setTheme(R.style.KeyboardDarkTheme) // <-- ensures the theme is applied before super.onCreate()
        PrefsHelper.putBoolean(this, "fontsKeyboardSet", true)

        super.onCreate()
        // initialText records the starting language so onStartInput can detect a later change.
        initialText = loadKeyboardLanguage()
        LocalBroadcastManager.getInstance(self).sendBroadcast(Intent().setAction("switchToKeyboardApp"))
        Giphy.configure(this, "YOUR_GIPHY_API_KEY")
        PrefKeys.init(this)
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        allowedCharacters = resources.getString(R.string.word_separators)
        // initViews must come before anything that reads binding, including the receiver
        // registered below.
        initViews()
        loadFontLists()
        LocalBroadcastManager.getInstance(self).registerReceiver(this.configReceiver,
            IntentFilter("refreshKeyboard")
        )
        val notifyReady = Intent()
        notifyReady.setAction("keyboardSetReceiver")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(notifyReady)
    }

    /**
     * No separate candidates view; suggestions live inside the input view.
     */
    override fun onCreateCandidatesView(): View? {
        return null
    }

    /**
     * Builds the whole input view. It inflates a fresh layout, wires the emoji pages, style strip,
     * GIF and kaomoji panels, suggestion list and delete repeat, and applies theme and labels.
     * Once the keys are laid out, it sizes the side panels to match them.
     */
    override fun onCreateInputView(): View? {
        PrefKeys.init(this)
        initViews()
        val context = self
        binding.layoutSection6.layoutDirection = context.resources.configuration.layoutDirection

        // Records, once only, when the keyboard view was first created, as millisecond text.
        val firstTime = PrefsHelper.getString(
            context,
            "keyboardFirstTimeDate",
            "0"
        )!!
        if (firstTime == "0") {
            PrefsHelper.putString(
                context,
                "keyboardFirstTimeDate",
                Calendar.getInstance().getTimeInMillis().toString()
            )
        }

        // The adapters are only set up when the style maps were added
        try {
            // addStyleMaps fills keyCoordinates before the emoji adapters read it; if anything in
            // this block throws, those adapters stay unset and the rest continues.
            addStyleMaps()

            candidateAdapter = EmojiTabAdapter(context, keyCoordinates)
            binding.listFonts.setAdapter(candidateAdapter)
            candidateAdapter?.listener = PageSelectListener(this)

            settings = EmojiAdapter(context, keyCoordinates).also { it.listener = SymbolInputListener(this) }

            binding.pagerSecondary.setOffscreenPageLimit(3)
            binding.pagerSecondary.setAdapter(settings)

            binding.pagerSecondary.registerOnPageChangeCallback(PageChangeListener(this))
        } catch (e: Exception) {
        }

        applyThemeSettings()
        composeEngine.inputBuffer.setActive(true)

        binding.keyboardView.setOnKeyboardActionListener(self)
        // updateKeyLabels needs the layouts from onInitializeInterface, and sets currentFont,
        // which later steps here dereference.
        updateKeyLabels()
        applyKeyboard(qwertyKeyboard)

        styleAdapter = FontsAdapter(context, fontsList).also { it.listener = KeyboardStyleListener(this) }
        binding.listRecent.setItemAnimator(DefaultItemAnimator())
        binding.listRecent.setAdapter(styleAdapter)

        val layoutManager = binding.listRecent.getLayoutManager() as LinearLayoutManager?
        val styleIndex = PrefsHelper.getInt(
            context,
            0,
            "defaultKeyboardStyle"
        )
        // Scrolls the style strip to the saved style.
        AdsHelper.smoothScrollToPosition(layoutManager, binding.listRecent, styleIndex)

        setDefaultKeyboard()
        categoryAdapter = GifKeypadAdapter(self)
        binding.listStyles.setAdapter(categoryAdapter)
        val gifAdapter = categoryAdapter
        if (gifAdapter != null) {
            gifAdapter.listener = GifSearchListener(self, gifAdapter)
        }

        binding.inputField.setOnTouchListener(KeyboardSuggestionTouchListener(self))
        binding.gifGrid.setCallback(GifSendCallback(self))

        loadKaomoji()

        binding.keyboardView.setOnTouchListener(KeyboardTouchListener(self))

        // Side panels are sized from the measured keyboard height once, on the first layout pass;
        // the listener removes itself, so later layouts do not resize them.
        val extraHeight = Utility.dpToPx(8)
        val vto = binding.keyboardView.getViewTreeObserver()
        vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.keyboardView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                val keyboardHeight = binding.keyboardView.getMeasuredHeight()
                // Example: 600 px of keys plus 8 dp (24 px at 480 dpi) makes the panels 624 px
                // tall.
                val totalHeight = keyboardHeight + extraHeight

                // -1 is MATCH_PARENT, so every panel spans the full width.
                var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                    -1,
                    totalHeight
                )
                binding.layoutSection1.setLayoutParams(params)

                params = RelativeLayout.LayoutParams(-1, totalHeight)
                binding.layoutBanner.setLayoutParams(params)

                params = RelativeLayout.LayoutParams(-1, totalHeight)
                binding.layoutFooter.setLayoutParams(params)

                params = RelativeLayout.LayoutParams(-1, totalHeight)
                binding.layoutSection3.setLayoutParams(params)

                // The background views add 59 dp, since densityDpi / 160 is the dp scale; at 480
                // dpi this is 600 + 177 = 777 px.
                val shiftHeight = (keyboardHeight.toFloat() + 59.0f * (self.resources.displayMetrics.densityDpi.toFloat() / 160.0f)).toInt()
                params = RelativeLayout.LayoutParams(-1, shiftHeight)
                binding.iconShift.setLayoutParams(params)

                val spaceHeight = (keyboardHeight.toFloat() + 59.0f * (self.resources.displayMetrics.densityDpi.toFloat() / 160.0f)).toInt()
                params = RelativeLayout.LayoutParams(-1, spaceHeight)
                binding.iconSpace.setLayoutParams(params)

                params = RelativeLayout.LayoutParams(-1, totalHeight)
                binding.layoutHeader.setLayoutParams(params)
            }
        })

        // One repeat listener drives both backspace icons.
        val deleteHandler = RepeatTouchListener(m_2(this, 5))
        binding.iconDelete.setOnTouchListener(deleteHandler)
        binding.iconTheme.setOnTouchListener(deleteHandler)

        binding.listEmojis.setItemAnimator(null)
        binding.listEmojis.setAdapter(candidateList)
        // Picking a suggestion deletes the typed word before the cursor and commits the suggestion
        // in the current style, followed by a space.
        candidateList.listener = object : ItemSelectListener {
            override fun onItemSelected(pos: Int) {
                var item: Words? = null
                try {
                    item = candidateList.currentList[pos] as Words?
                } catch (e: Throwable) {
                }
                if (item != null) {
                    longPressEnabled = true
                    val suggestion = item.word.toString()
                    val candidateChars = candidateSource.toCharArray()
                    val suggestionChars = suggestion.toCharArray()

                    // Keep the typed characters' case where they match the suggestion
                    var adjustedString = ""
                    try {
                        var lastMatch = 0
                        // Each suggestion char takes the matching typed char (ignoring case),
                        // searched forward from just after the last match, so the typed case
                        // survives. Example: typed "HEL" and suggestion "hello" give "HELlo".
                        for (ch in suggestionChars) {
                            var matched = ch
                            for (i in lastMatch..<candidateChars.size) {
                                if (candidateChars[i].equals(ch, true)) {
                                    matched = candidateChars[i]
                                    lastMatch = i
                                    break
                                }
                            }
                            adjustedString += matched
                            lastMatch++
                        }
                    } catch (e: Throwable) {
                        adjustedString = suggestion
                    }

                    // Determine previous word
                    if (lastPickedWord == suggestion) {
                        // Picking the word that suggestions were already based on clears it, so
                        // the follow-up lookup gets an empty previous word.
                        lastPickedWord = ""
                    }
                    val previous = lastPickedWord

                    // Replace last word with suggestion
                    currentInputConnection.deleteSurroundingText(lastWord.length, 0)

                    // lastWord's length was deleted before the cursor just above, on the
                    // assumption that the editor text there ends with it; the suggestion then goes
                    // in styled, with a trailing space.
                    val restyledSuggestion = adjustedString + " "
                    val styledText: String = stylize(restyledSuggestion, self.currentFont!!)
                    currentInputConnection.commitText(styledText, 1)

                    // SuggestionSelectTask runs on its own thread with the previous word, the
                    // picked item and the unstyled suggestion.
                    Thread(SuggestionSelectTask(previous, self, item, suggestion)).start()
                    lastWord = ""
                    // The picked word ends the query like a typed space, so the next word starts its own
                    candidateSource = ""
                }
            }
        }

        updateDialogTexts()
        return binding.getRoot()
    }

    /**
     * Shows the active subtype on the space key.
     */
    public override fun onCurrentInputMethodSubtypeChanged(subtype: InputMethodSubtype) {
        binding.keyboardView.setSubtypeOnSpaceKey(subtype)
    }

    /**
     * Mirrors onCreate: unregisters the receiver, clears "fontsKeyboardSet" and sends the same two
     * broadcasts, so the app sees that the keyboard is gone.
     */
    public override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(self).sendBroadcast(Intent().setAction("switchToKeyboardApp"))
        LocalBroadcastManager.getInstance(self).unregisterReceiver(this.configReceiver)
        PrefsHelper.putBoolean(this, "fontsKeyboardSet", false)
        val notifyDestroyed = Intent()
        notifyDestroyed.setAction("keyboardSetReceiver")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(notifyDestroyed)
    }

    public override fun onDisplayCompletions(completions: Array<CompletionInfo?>?) {
    }

    /**
     * Drops composing state without committing it and resets the chosen layout to plain letters
     * for the next field.
     */
    public override fun onFinishInput() {
        super.onFinishInput()
        // Clear current composing text and pending words
        composingBuffer.setLength(0)
        pendingWords.clear()
        setCandidatesViewShown(false)

        // Revert to default qwertyKeyboard
        currentKeyboard = qwertyKeyboard
        binding.keyboardView.closing()
    }

    /**
     * Builds the four layouts for the current language; here the localized letter layout is chosen
     * by language alone, whatever the style. It runs before onCreateInputView, which needs these
     * layouts for updateKeyLabels.
     */
    final override fun onInitializeInterface() {
        if (qwertyKeyboard != null) {
            getMaxWidth()
        }
        val lastKeyboardLanguage = this.loadKeyboardLanguage()
        var lastLayout: Int = R.xml.qwerty

        when (lastKeyboardLanguage) {
            "ru" -> lastLayout = R.xml.qwerty_russian
            "hi" -> lastLayout = R.xml.qwerty_hindi
            "de" -> lastLayout = R.xml.qwerty_german
            "fr" -> lastLayout = R.xml.qwerty_french
            "es" -> lastLayout = R.xml.qwerty_es
            "pt" -> lastLayout = R.xml.qwerty_pt
            "fa" -> lastLayout = R.xml.qwerty_persian
            "ar" -> lastLayout = R.xml.qwerty_arabic
            "tr" -> lastLayout = R.xml.qwerty_turkish
        }

        qwertyKeyboard = ImeKeyboard(this, lastLayout)
        qwertyShiftKeyboard = ImeKeyboard(
            this, if (loadKeyboardLanguage() == "hi") R.xml.qwerty_hindi_shift else lastLayout
        )
        symbolsKeyboard = ImeKeyboard(this, R.xml.symbols)
        symbolsShiftKeyboard = ImeKeyboard(this, R.xml.symbols_shift)

        this.updateKeyLabels()
    }

    /**
     * Main dispatch for soft key taps. Optional click sound and 75 ms vibration come first. Codes
     * whose char is a separator become Enter or editor actions, digit key events, field input or a
     * committed label. Other codes go to delete, shift, cancel, the mic (-101), mode change or
     * character typing, and -100 does nothing.
     */
    final override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        var isWord: Boolean

        try {
            if (PrefsHelper.getBoolean(self, "isSoundOn", true)) {
                val view = binding.keyboardView
                // The audio manager and vibrator are fetched once and cached on the view; failures
                // are ignored, so a key still types.
                if (view.audioManager == null) {
                    val systemService = view.mContext.getSystemService(Context.AUDIO_SERVICE)
                    view.audioManager = systemService as AudioManager
                }
                view.audioManager?.playSoundEffect(AudioManager.FX_KEY_CLICK, 1.0f)
            }
        } catch (e: Exception) {
        }

        try {
            if (PrefsHelper.getBoolean(self, "isVibrationOn", false)) {
                val view = binding.keyboardView
                if (view.vibrator == null) {
                    val systemService = view.mContext.getSystemService(Context.VIBRATOR_SERVICE)
                    view.vibrator = systemService as Vibrator
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    view.vibrator?.vibrate(VibrationEffect.createOneShot(75L, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    view.vibrator?.vibrate(75L)
                }
            }
        } catch (e: Exception) {
        }

        // Separator path: any code whose char appears in word_separators.
        if (allowedCharacters!!.contains(primaryCode.toChar().toString())) {
            if (primaryCode == '\n'.code) {
                // While enterState is on, Enter presses the search button instead of acting on the
                // editor.
                if (composeEngine.enterState.enabled) {
                    AdsHelper.isFirstClick = true
                    binding.iconEnter.callOnClick()
                } else {
                    val editorInfo = currentInputEditorInfo
                    // The low 8 bits of imeOptions hold the action (IME_MASK_ACTION is 0xff).
                    val imeOptions = editorInfo.imeOptions and 0xff

                    val actionHandled = when (imeOptions) {
                        EditorInfo.IME_ACTION_GO -> {
                            getCurrentInputConnection().performEditorAction(EditorInfo.IME_ACTION_GO)
                            true
                        }

                        EditorInfo.IME_ACTION_SEARCH -> {
                            getCurrentInputConnection().performEditorAction(EditorInfo.IME_ACTION_SEARCH)
                            true
                        }

                        // Send, next and done are sent as an Enter key event, not as editor
                        // actions.
                        EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                            this.sendKeyPress(KeyEvent.KEYCODE_ENTER)
                            true
                        }

                        else -> {
                            this.sendKeyPress(KeyEvent.KEYCODE_ENTER)
                            false
                        }
                    }

                    // Only a handled action with a pending word, auto-space on and a sent lastWord
                    // passes candidateSource to a new thread.
                    if (actionHandled && candidateSource.length > 0 && autoSpace && lastWord.length > 0) {
                        Thread(
                            CallbackRunnable(
                                12, this, candidateSource
                            )
                        ).start()
                    }
                }
            } else if (primaryCode == 10) {
                this.sendKeyPress(KeyEvent.KEYCODE_ENTER)
            } else if (primaryCode >= 48 && primaryCode <= 57) {
                // Digits 48..57 ('0'..'9') become KEYCODE_0..KEYCODE_9 (7..16); for example '5'
                // (53) sends 12.
                this.sendKeyPress(primaryCode - 48 + 7)
            } else if (binding.layoutPreview.visibility == View.VISIBLE && binding.searchInput.isEnabled || binding.inputField.hasFocus()) {
                // The AI prompt and the GIF search take spaces and punctuation like other keys
                this.handleCharacter(primaryCode)
            } else {
                // Editor path: the buffer is committed before the separator, so the word and the
                // separator land in order.
                val keyLabel: String? = this.getKeyLabel(primaryCode, currentFont)
                // The separator ends the word for the suggestion refresh (handleComposingText)
                currentWord = keyLabel ?: ""
                val inputConnection: InputConnection? = getCurrentInputConnection()
                if (inputConnection != null) commitComposing(inputConnection)
                inputConnection?.commitText(keyLabel, 1)
            }

            // Any separator releases one-key shift.
            refreshKeyboardIfChanged()
        } else {
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                this.handleBackspace()
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT && isKeyLongPressed) {
                // A held shift has already locked caps (KeyboardStateTask); its release toggles nothing
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                this.toggleShift()
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                // Cancel resets four key states, restores the gradient panel background when one
                // is saved, and runs handleComposingText with empty text and no refresh request.
                composeEngine.shiftState.update(false)
                composeEngine.numberState.update(true)
                composeEngine.capsState.update(false)
                composeEngine.enterState.update(false)
                isUseCandidates = ""
                val selectedBgStyle: Int = PrefsHelper.getInt(self, 1, PrefKeys.gradientStyleKey)
                val selectedGradColor: String? = PrefsHelper.getString(
                    self,
                    PrefKeys.gradientColorsKey,
                    "0"
                )
                val opacityLevel: String = PrefsHelper.getString(
                    self,
                    PrefKeys.gradientAlphaKey,
                    "255"
                )!!

                val opacityValue: Float = opacityLevel.toFloat()

                val gradient: GradientDrawable?

                if (selectedBgStyle != PrefKeys.noGradientStyle) {
                    val colors: Array<String> = selectedGradColor!!.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                    Color.parseColor(colors[0])

                    val startColor: Int = Color.parseColor(colors[0])
                    val endColor: Int = Color.parseColor(colors[1])
                    gradient = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(startColor, endColor)
                    )

                    gradient.setAlpha(opacityValue.toInt())
                    gradient.setShape(GradientDrawable.RECTANGLE)
                } else {
                    gradient = null
                }

                if (gradient != null) {
                    binding.layoutSection7.setBackground(gradient)
                }

                this.handleComposingText("", false)
                return
            } else if (primaryCode == -101) {
                // A held mic key runs commandRunnable instead; only a short tap opens speech
                // input, and rapid repeats are dropped.
                if (!this.isKeyLongPressed) {
                    if (!AdsHelper.isRapidClick()) {
                        AdConfig.isInterstitial = false
                        hasCustomBackground = true

                        val intent = Intent(self, SpeechToTextActivity::class.java)
                        // "isEnglishOnly" is true for a non-languageSupport style marked
                        // English-only.
                        intent.putExtra(
                            "isEnglishOnly",
                            !currentFont!!.languageSupport && currentFont!!.visible
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
                return
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                if (binding.keyboardView.keyboard == null) {
                    return
                }
                // Switching layouts finishes the composing text in place and drops the buffer.
                if (composingBuffer.length > 0) {
                    composingBuffer.setLength(0)
                    pendingWords.clear()
                    getCurrentInputConnection()?.finishComposingText()
                }

                val keyboard = binding.keyboardView.keyboard
                if (keyboard != symbolsKeyboard && keyboard != symbolsShiftKeyboard) {
                    // symbolsKeyboard is built on demand when it does not exist yet.
                    if (symbolsKeyboard == null) {
                        symbolsKeyboard = ImeKeyboard(self, R.xml.symbols)
                    }

                    applyKeyboard(symbolsKeyboard)
                    symbolsKeyboard?.setShifted(false)
                } else {
                    applyKeyboard(qwertyKeyboard)
                    isWord = if (currentFont != null) currentFont!!.visible else false
                    // Back on letters, DispatchRunnable(this, 14) runs on a new thread, except for
                    // Arabic or Persian with a style not marked English-only.
                    if ((languageCode != "ar" && languageCode != "fa") || isWord) {
                        Thread(DispatchRunnable(this, 14)).start()
                    }
                }
            } else if (primaryCode != -100) {
                try {
                    // When keyCodes is null, this throws and
                    // the exception is caught, so commitCharacter runs only for events that carry
                    // key codes.
                    keyCodes!!
                    this.handleCharacter(primaryCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: Error) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Key events coming in as if chording
    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first closes the keyboard view's popup, and only on the first press; Enter is
        // always left to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((event.repeatCount == 0) && binding.keyboardView.handleBack()) {
                return true
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return false
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Physical delete goes through the soft delete path only while something is composing,
            // so it removes a buffered label.
            if (composingBuffer.length > 0) {
                this.onKey(Keyboard.KEYCODE_DELETE, null)
                return true
            }
        } else {
            // With Alt held and this key, alt is cleared on the connection and seven letter key
            // events are sent.
            if (keyCode == '>'.code && event.isAltPressed) {
                val ic = getCurrentInputConnection()
                if (ic != null) {
                    ic.clearMetaKeyStates(KeyEvent.META_ALT_ON)

                    this.sendKeyPress(KeyEvent.KEYCODE_A)
                    this.sendKeyPress(KeyEvent.KEYCODE_N)
                    this.sendKeyPress(KeyEvent.KEYCODE_D)
                    this.sendKeyPress(KeyEvent.KEYCODE_R)
                    this.sendKeyPress(KeyEvent.KEYCODE_O)
                    this.sendKeyPress(KeyEvent.KEYCODE_I)
                    this.sendKeyPress(KeyEvent.KEYCODE_D)
                    return true
                }
            }

            // In text fields, the physical key's char is computed with the tracked meta state and
            // passed to onKey like a soft key.
            if (hasHardwareKeyboard) {
                mMetaState = MetaKeyKeyListener.handleKeyDown(
                    mMetaState, keyCode,
                    event
                )
                var c = event.getUnicodeChar(
                    MetaKeyKeyListener.getMetaState(
                        mMetaState
                    )
                )
                mMetaState = MetaKeyKeyListener.adjustMetaAfterKeypress(mMetaState)
                val ic = getCurrentInputConnection()
                if ((c != 0) && ic != null) {
                    // A dead (accent) key gives a char with COMBINING_ACCENT set; masking leaves
                    // the accent char itself.
                    if ((c and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        c = c and KeyCharacterMap.COMBINING_ACCENT_MASK
                    }
                    // If the buffer ends in an accent that combines with this char, the accent is
                    // replaced: its label and its last buffer char are removed before the composed
                    // char is typed. Example: an acute accent followed by 'e' gives 'é'.
                    if (composingBuffer.length > 0) {
                        val accent =
                            composingBuffer[composingBuffer.length - 1].code
                        val composed = KeyEvent.getDeadChar(accent, c)
                        if (composed != 0) {
                            c = composed

                            try {
                                pendingWords.removeAt(pendingWords.size - 1)
                            } catch (e: Exception) {
                            }

                            composingBuffer.setLength(composingBuffer.length - 1)
                        }
                    }

                    this.onKey(c, intArrayOf(c))
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Keeps the meta state in step with onKeyDown.
     */
    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (hasHardwareKeyboard) {
            mMetaState = MetaKeyKeyListener.handleKeyUp(mMetaState, keyCode, event)
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Starts long-press timers: 300 ms after the mic key (-101) is pressed commandRunnable runs,
     * and after shift clickHandler runs; any earlier timer is cancelled first. The handler is
     * created on first use, on the calling thread's looper.
     */
    final override fun onPress(primaryCode: Int) {
        isKeyLongPressed = false

        if (handler == null) {
            handler = Handler()
        }
        handler?.removeCallbacks(this.clickHandler)
        handler?.removeCallbacks(this.commandRunnable)

        when (primaryCode) {
            -101 -> handler?.postDelayed(
                this.commandRunnable,
                300L
            )

            Keyboard.KEYCODE_SHIFT -> handler?.postDelayed(
                this.clickHandler,
                300L
            )
        }
    }

    /**
     * Releasing a key before 300 ms cancels both timers, so only a hold reaches them.
     */
    final override fun onRelease(primaryCode: Int) {
        isKeyLongPressed = false
        handler?.removeCallbacks(this.clickHandler)
        handler?.removeCallbacks(this.commandRunnable)
    }

    /**
     * Runs for each new field. It broadcasts "refreshKeyboard" with isLanguageChanged when the
     * language differs from last time, starts an update and drops composing state. Number,
     * date-time and phone fields get symbols and others get letters; password fields set
     * inputLocked, and password, URI, email, filter and auto-complete fields clear
     * hasHardwareKeyboard.
     */
    final override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInput(attribute, restarting)

        val k =
            "oldLng = " + initialText + "\nmKeyboardLanguage = " + this.languageCode

        if (initialText != this.loadKeyboardLanguage()) {
            initialText = languageCode

            val intent = Intent()
            intent.setAction("refreshKeyboard")
            intent.putExtra("isLanguageChanged", true)
            LocalBroadcastManager.getInstance(self).sendBroadcast(intent)
        }

        this.startUpdate()

        composingBuffer.setLength(0)
        pendingWords.clear()

        if (!restarting) {
            // Clear shift states.
            mMetaState = 0
        }

        hasHardwareKeyboard = false
        mIsSymbolKeyboard = false

        val evaluatedFlags: Int = attribute.inputType

        when (evaluatedFlags and InputType.TYPE_MASK_CLASS) {
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_DATETIME, InputType.TYPE_CLASS_PHONE -> {
                // Numbers, date-time, and phone use a symbol keyboard.
                this.currentKeyboard = symbolsKeyboard
            }

            InputType.TYPE_CLASS_TEXT -> {
                this.currentKeyboard = qwertyKeyboard
                hasHardwareKeyboard = true

                inputLocked = false
                val variation = evaluatedFlags and InputType.TYPE_MASK_VARIATION
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // Password input is locked by default.
                    hasHardwareKeyboard = false
                    inputLocked = true
                }
                if (variation == InputType.TYPE_TEXT_VARIATION_URI || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    hasHardwareKeyboard = false
                }

                if ((evaluatedFlags and InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    // Do not display predictions / what the user is typing
                    // when they are entering data in auto-complete fields.
                    hasHardwareKeyboard = false
                    mIsSymbolKeyboard = isFullscreenMode
                }

                this.refreshKeyboardIfChanged()
            }

            else -> {
                this.currentKeyboard = qwertyKeyboard
                this.refreshKeyboardIfChanged()
            }
        }

        // The Enter key icon follows the field's imeOptions.
        val keyboard = currentKeyboard!!
        keyboard.imeAction = attribute.imeOptions
        keyboard.updateKeyIcon(keyboard.enterKey)

        this.updateBackground()
    }

    /**
     * Resets the view for the new field. It hides the AI box, re-applies theme and labels, clears
     * the status strip and GIF search, and picks and shows the layout by input class with the same
     * rules as onStartInput. Then it re-checks purchases, updating the review and lock state for
     * the saved style in their listener, verifies the app signature, and shows the AI writer
     * button only while that feature is on.
     */
    final override fun onStartInputView(editorInfo: EditorInfo, SinV: Boolean) {
        super.onStartInputView(editorInfo, SinV)

        binding.layoutPreview.visibility = View.GONE
        composeEngine.popupState.update(false)
        applyThemeSettings()
        this.updateKeyLabels()

        composeEngine.symbolState.update(false)

        binding.textStatus.setText("")
        binding.searchInput.setText("")

        composingText = ""

        val evaluatedFlags: Int = editorInfo.inputType

        when (evaluatedFlags and InputType.TYPE_MASK_CLASS) {
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_DATETIME, InputType.TYPE_CLASS_PHONE -> {
                // Numbers, date-time, and phone use a symbol keyboard.
                this.currentKeyboard = symbolsKeyboard
            }

            InputType.TYPE_CLASS_TEXT -> {
                this.currentKeyboard = qwertyKeyboard
                hasHardwareKeyboard = true

                inputLocked = false
                val variation: Int = evaluatedFlags and InputType.TYPE_MASK_VARIATION
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // Password input is locked by default.
                    hasHardwareKeyboard = false
                    inputLocked = true
                }
                if (variation == InputType.TYPE_TEXT_VARIATION_URI || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    hasHardwareKeyboard = false
                }

                if ((evaluatedFlags and InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    // Do not display predictions / what the user is typing
                    // when they are entering data in auto-complete fields.
                    hasHardwareKeyboard = false
                    mIsSymbolKeyboard = isFullscreenMode
                }

                this.refreshKeyboardIfChanged()
            }

            else -> {
                this.currentKeyboard = qwertyKeyboard
                this.refreshKeyboardIfChanged()
            }
        }

        // Fallback in case the chosen symbols layout was never built.
        if (this.currentKeyboard == null) {
            this.currentKeyboard = qwertyKeyboard
        }
        val keyboard = this.currentKeyboard!!
        keyboard.imeAction = editorInfo.imeOptions
        keyboard.updateKeyIcon(keyboard.enterKey)

        // applyKeyboard shows the chosen layout; closing() dismisses any popup left from the last
        // field.
        applyKeyboard(this.currentKeyboard)
        this.binding.keyboardView.closing()

        val subtype = inputMethodManager!!.currentInputMethodSubtype

        binding.keyboardView.setSubtypeOnSpaceKey(subtype)

        resetUnlockFlags()
        Thread(DispatchRunnable(this, 14)).start()
        run {
            val listener: ItemSelectListener = object : ItemSelectListener {
                override fun onItemSelected(selectedStyle: Int) {
                    val defaultKeyboardStyle: Int = PrefsHelper.getInt(
                        self,
                        0,
                        "defaultKeyboardStyle"
                    )

                    // An out-of-range style falls back to 0, as elsewhere.
                    val validStyle: Int =
                        if (defaultKeyboardStyle < fontsList.size) defaultKeyboardStyle else 0
                    updateReviewVisibility(validStyle)
                }
            }
            AdsHelper.queryPurchases(self, listener, true)
        }

        Utility.verifySignature(this, this.getAppSignature())

        if (Utility.isFeatureEnabled(this)) {
            binding.iconEmoji.visibility = View.VISIBLE
        } else {
            binding.iconEmoji.visibility = View.GONE
        }
    }

    /**
     * Commits multi-char key text after any composing text, inside one batch edit so the editor
     * sees a single change.
     */
    final override fun onText(text: CharSequence) {
        val ic = currentInputConnection ?: return
        ic.beginBatchEdit()
        if (composingBuffer.length > 0) {
            this.commitComposing(ic)
        }
        ic.commitText(text, 0)
        ic.endBatchEdit()
        this.refreshKeyboardIfChanged()
    }

    /**
     * Called when the editor's selection moves. It starts an update unless a commit or a
     * suggestion pick caused the move. If the cursor leaves the end of the composing span,
     * composing ends in place and the buffer is dropped. Example: with a span of 5..8, a cursor at
     * 8 keeps it, while a tap that moves it to 3 ends it.
     */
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
        if (!commitInProgress && !longPressEnabled) {
            startUpdate()
        }
        commitInProgress = false
        if (composingBuffer.isNotEmpty()) {
            if (newSelStart != candidatesEnd || newSelEnd != candidatesEnd) {
                composingBuffer.setLength(0)
                pendingWords.clear()
                currentInputConnection?.finishComposingText()
            }
        }
    }

    /**
     * Commits composing text, then hides the keyboard; swipeDown uses it.
     */
    fun closeKeyboard() {
        val ic = currentInputConnection
        commitComposing(ic)
        requestHideSelf(0)
        binding.keyboardView.closing()
    }

    // Cycles between the plain and shifted variants of the letter and symbol layouts
    fun toggleShift() {
        if (binding.keyboardView.keyboard == null) {
            return
        }
        val keyboard = binding.keyboardView.keyboard
        val camelIcon = R.drawable.sym_ic_keyboard_shift_camel
        // Letters to shifted letters: the shift key shows the caps icon while capsLockEnabled,
        // otherwise the one-key icon.
        if (keyboard == qwertyKeyboard) {
            qwertyShiftKeyboard!!.setShifted(false)
            applyKeyboard(qwertyShiftKeyboard)
            val shiftKey = qwertyShiftKeyboard!!.keys[qwertyShiftKeyboard!!.shiftKeyIndex]
            val iconRes = if (capsLockEnabled) R.drawable.sym_ic_keyboard_shift_caps else camelIcon
            shiftKey.icon = ContextCompat.getDrawable(self, iconRes)
        } else if (keyboard == qwertyShiftKeyboard) {
            // Going from shifted back to plain letters always turns caps lock off.
            capsLockEnabled = false
            qwertyKeyboard!!.setShifted(false)
            applyKeyboard(qwertyKeyboard)
        } else if (keyboard == symbolsKeyboard) {
            // Symbols and shifted symbols swap back and forth; they have no caps lock.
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

    /**
     * Inflates a new layout, binds composeEngine, the toolbar model and the click listener, and
     * builds the Room database from the bundled "Keypad" asset.
     */
    fun initViews() {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.stylish_keyboard_layout, null, false)
        binding.setEventHandler(composeEngine)
        binding.toolbar.setViewModel(keyEventListener)
        binding.setClickListener { onClick(it) }
        database = Room.databaseBuilder(self, AppDatabase::class.java, "Keypad")
            .createFromAsset("Keypad")
            .build()
    }

    /**
     * The toolbar, panel and prompt buttons the layout binds to the click listener. A rapid repeat
     * tap is dropped first (Enter in the GIF panel sets isFirstClick so its search click passes).
     */
    fun onClick(view: View) {
        if (AdsHelper.isRapidClick()) return
        // Saved style index, clamped to the list as elsewhere, for the unlock and review buttons.
        val styleIndex = PrefsHelper.getInt(self, 0, "defaultKeyboardStyle").let { if (it < fontsList.size) it else 0 }
        when (view) {
            // The AI writer opens above the keys, which type its prompt; a second tap closes it
            binding.iconEmoji -> {
                val open = !composeEngine.requestState.value
                resetUnlockFlags()
                composeEngine.requestState.set(open)
                binding.layoutPreview.visibility = if (open) View.VISIBLE else View.GONE
            }
            // The GIF (iconMic) and kaomoji (iconSettings) panels take the place of the keys
            binding.iconMic, binding.iconSettings -> {
                resetUnlockFlags()
                composeEngine.requestState.set(false)
                binding.layoutPreview.visibility = View.GONE
                composeEngine.keyboardVisible.set(false)
                if (view == binding.iconMic) {
                    composeEngine.gifVisible.set(true)
                    // Replays the selection of the current GIF category through its listener when
                    // the panel opens.
                    categoryAdapter?.let { it.listener?.onItemSelected(it.selectedPosition) }
                } else composeEngine.themesVisible.set(true)
            }
            // The keyboard buttons of the emoji, GIF and kaomoji panels bring the keys back
            binding.iconStar, binding.iconFont, binding.iconMore -> resetUnlockFlags()
            // GIF search: the search button (also Enter while the GIF panel shows) searches the
            // typed text; it and the back button end the typing and hide the keys again
            binding.iconEnter, binding.iconBack -> {
                if (view == binding.iconEnter) binding.gifGrid.setContent(GPHContent.searchQuery(binding.inputField.text.toString()))
                composeEngine.keyboardVisible.set(false)
                binding.inputField.clearFocus()
            }
            // Back from the word suggestions to the style strip
            binding.iconClose -> composeEngine.suggestionVisible.set(false)
            binding.iconHelp -> startActivity(Intent(self, KeyboardSettingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            // Locked style: watch a video to unlock it (VideoAdsActivity records "<name>Unlocked")
            binding.layoutDialog -> {
                AdConfig.showAppOpenAd = false
                startActivity(Intent(self, VideoAdsActivity::class.java).putExtra("currentFontName", fontsList[styleIndex].name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            // Locked style: buy premium, on the GPT plans screen while the AI writer is on
            binding.layoutSection8 -> startActivity(
                Intent(self, if (Utility.isFeatureEnabled(self)) PremiumActivityGPT::class.java else PremiumActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            // Review prompt: Yes (cardOverlay) opens the store page and stops the prompt; either
            // answer hides it, and the lock then shows for a locked style
            binding.cardBottom, binding.cardOverlay -> {
                if (view == binding.cardOverlay) {
                    PrefsHelper.putBoolean(self, "canReview", false)
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (_: Exception) {
                    }
                }
                composeEngine.reviewVisible.set(false)
                updateReviewVisibility(styleIndex)
            }
            // "Ask" and the send arrow of the AI writer
            binding.textLabel5, binding.iconAdd -> getDataFromInput()
        }
    }

    /**
     * Sends the prompt typed in the AI writer. The stored server reply gives the number of requests
     * a day (totalRequest); once today's count reaches it, the GPT premium screen opens with its
     * limit message instead.
     */
    fun getDataFromInput() {
        val prompt = binding.searchInput.text.toString().trim()
        if (prompt.isEmpty()) return
        val registerResponse = PrefsHelper.getString(self, "registerResponse", "")
        // DataFromInputResponseType gives Gson the Response type to parse into.
        val response: Response = Gson().fromJson(registerResponse, DataFromInputResponseType().type)
        // The count belongs to the day stored with it (counterDate); a new day starts it again.
        if (PrefsHelper.getString(self, "counterDate", "") != Utility.getCurrentDate()) {
            PrefsHelper.putInt(self, 0, "todayRequest")
        }
        // Example: with totalRequest 5, a todayRequest of 5 opens the premium screen and 4 sends
        // the prompt.
        if (PrefsHelper.getInt(self, 0, "todayRequest") >= response.totalRequest) {
            startActivity(Intent(self, PremiumActivityGPT::class.java).putExtra("showToast", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        // onPostExecute undoes these once the answer is in
        binding.searchInput.isEnabled = false
        binding.textLabel5.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
        // registerResponse and the prompt reach doInBackground as response[0] and response[1].
        OpenAiTask(currentFont!!).execute(registerResponse, prompt)
    }

    /**
     * Sends a key down and up pair to the editor; with no connection nothing is sent, and errors
     * are swallowed.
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

    /**
     * Swipe left deletes like backspace.
     */
    override fun swipeLeft() {
        handleBackspace()
    }

    override fun onUpdateCursorAnchorInfo(cursorAnchorInfo: CursorAnchorInfo) {
        super.onUpdateCursorAnchorInfo(cursorAnchorInfo)
    }

    /**
     * Commits the composing buffer only while composingSwipeEnabled is set.
     */
    override fun swipeRight() {
        if (composingSwipeEnabled) {
            if (composingBuffer.isNotEmpty()) {
                commitComposing(currentInputConnection)
            }
        }
    }

    override fun swipeUp() {}


    /**
     * Rebuilds fontsList from bundled JSON, in this order: the language's own font file (unknown
     * languages use the English file), a default plain font put first for en, de, pt, es and tr,
     * the shared language font file, and for any non-English language the English file's
     * English-only fonts. An entry is kept only if it is a keyboard font whose supported_ver fits
     * the device: at most 28 on API 26+, 26 on 23..25, 22 below 23. A broken file skips only the
     * rest of that file, since each has its own try.
     */
    fun loadFontLists() {
        val defaultSize: Float = this.defaultTextSize
        val originalList: MutableList<FontData> = this.alternateStyleList
        var jsonFileName = "font_list_keyboard_" + this.loadKeyboardLanguage() + ".json"

        val language: String = this.loadKeyboardLanguage()
        // Language types: 0 en, 1 de, 2 ru, 3 pt, 4 es, 5 tr, 6 hi, 7 ar, 8 fa; any other language
        // reads the English file as type 0.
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
            // The working list is cleared before each rebuild; fontsList itself is replaced only
            // at the end.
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
                // visible holds the file's isEnglishOnly flag, and the rest of the class reads
                // visible with that meaning.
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
                    // Example: on API 30, an entry with supported_ver 26 is kept and one with 29
                    // is dropped.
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
        if (type == 0 || type == 1 || type == 3 || type == 4 || type == 5) {
            val defaultFont = FontData()

            // de falls to the else branch and gets the English letters.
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

            // The default font is also published as PrefKeys.defaultFont.
            PrefKeys.defaultFont = defaultFont

            // Add default font at the beginning of the list
            originalList.add(0, defaultFont)
        }

        // candidateStyle is rebuilt on every call with the same letter sets as the default font
        // (English letters for ru, hi, ar and fa), but marked English-only (visible true).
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
                // isDisplayInKey is optional and becomes favorite, which makes updateKeyLabels
                // wrap key labels in prefix and postfix.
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
        this.fontsList.clear()
        this.fontsList.addAll(originalList)
    }

    /**
     * Parses kaomoji.json into categories and wires two views, the category strip (listSymbols)
     * and the pager (pagerMain): tapping a category moves the pager, paging scrolls the strip, and
     * tapping an item commits its text. It throws if the asset is missing, since nothing here
     * catches that.
     */
    fun loadKaomoji() {
        candidateItems.clear()
        val inputStream = assets.open("kaomoji.json")
        val bytes = ByteArray(inputStream.available())
        inputStream.read(bytes)
        inputStream.close()
        val json = bytes.toString(Charsets.UTF_8)
        candidateItems.addAll(
            Gson().fromJson<ArrayList<KaomojiItem>>(
                json,
                object : TypeToken<ArrayList<KaomojiItem>>() {}.type
            )
        )
        categoryAdapter2 = CategoryAdapter(candidateItems)
        binding.listSymbols.adapter = categoryAdapter2
        categoryAdapter2?.onItemSelectListener=object : ItemSelectListener {
            override fun onItemSelected(position: Int) {
                binding.pagerMain.currentItem = position
            }
        }
        inputState = InputStateHolder(this, candidateItems)
        // ViewPager2 keeps ten pages alive on each side of the current one.
        binding.pagerMain.offscreenPageLimit =10
        binding.pagerMain.adapter = inputState
        binding.pagerMain.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                Handler(Looper.getMainLooper()).post(ViewUpdateTask(this@NewStylishKeyboard, i, 0))
                val layoutManager = binding.listSymbols.layoutManager as LinearLayoutManager?
                AdsHelper.smoothScrollToPosition(layoutManager, binding.listSymbols, i)
            }
        })
        inputState?.onItemSelectListener= object : ItemSelectListener {
            override fun onItemSelected(candidate: Int) {
                try {
                    // The item is read from the category selected in the strip, not from the pager
                    // page; an index outside the list is ignored by the catch.
                    val selectedCategory: Int=categoryAdapter2!!.selectedPosition
                    val content: List<String> = candidateItems[selectedCategory].items!!
                    val selectedText= content[candidate]
                    currentInputConnection?.commitText(selectedText, 1)
                } catch (ignored: java.lang.Exception) {

                }
            }
        }
    }
    /**
     * Fills keyCoordinates in a fixed order. Five tables are added only above Lollipop or N_MR1,
     * so API 26 and up get 17 tables, API 22..25 get 14 and API 21 and below get 12, and later
     * tables move to lower positions on older devices.
     */
    fun addStyleMaps(){
        keyCoordinates.clear()
        keyCoordinates.add(CodePointTables.faces)
        keyCoordinates.add(CodePointTables.animalsAndNature)
        keyCoordinates.add(CodePointTables.objects)
        keyCoordinates.add(CodePointTables.placesAndTransport)
        keyCoordinates.add(CodePointTables.arrowsAndSigns)
        keyCoordinates.add(CodePointTables.mathSymbols)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            keyCoordinates.add(CodePointTables.punctuationMarks)
        }
        keyCoordinates.add(CodePointTables.canadianSyllabics)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            keyCoordinates.add(CodePointTables.vedicAccents)
        }

        keyCoordinates.add(CodePointTables.firstSyllabicCodes)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            keyCoordinates.add(CodePointTables.secondSyllabicCodes)
        }
        keyCoordinates.add(CodePointTables.symbolCodePoints)
        keyCoordinates.add(CodePointTables.symbolCodes)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            keyCoordinates.add(CodePointTables.codePoints)
        }
        keyCoordinates.add(StylishTextTable.codePoints)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            keyCoordinates.add(CodePointTables.hexagramCodes)
        }
        keyCoordinates.add(CodePointTables.latinExtendedCodes)
    }

    /**
     * With no previous word, hides suggestions and, when t is set, requests a refresh; otherwise
     * KeyboardSuggestionUpdateTask(this, t) runs on a new thread.
     */
    fun queryPrediction(t: Boolean) {
        AdsHelper.log(
            "onPredictionQuery\nsuggestionPreviousWord = $lastPickedWord"
        )
        if (lastPickedWord.isEmpty()) {
            composeEngine.suggestionVisible.update(false)
            if (t) {
                needsRefresh = true
                scheduleLanguageUpdate()
            }
            return
        }
        Thread(
            KeyboardSuggestionUpdateTask(
                this,
                t
            )
        ).start()
    }
    /**
     * Decides what the suggestion strip does after a key, using currentWord (the last key) and
     * composingText (the word so far). A separator ends the word: with auto-space on and a word
     * pending, candidateSource goes to a new thread, otherwise suggestions hide; then the word
     * state resets and autoSpace turns on. Without a separator, an empty word hides suggestions, a
     * changed word starts a lookup, and an unchanged one only requests a refresh when t is set.
     */
    fun handleComposingText(composingText: String, t: Boolean) {
        // Auto-space off with no word pending: forget the last pick.
        if (!autoSpace && candidateSource.isEmpty()) {
            lastPickedWord = ""
        }
        // A space, newline or period closes the current word
        if (currentWord == " " || currentWord == "\n" || currentWord == "."
        ) {
            if (!autoSpace || lastWord.isEmpty() || candidateSource.isEmpty()
            ) {
                lastPickedWord = ""
                composeEngine.suggestionVisible.update(false)
                if (t) {
                    needsRefresh = true
                    scheduleLanguageUpdate()
                }
            } else {
                Thread(
                    l0_2(
                    this,
                        candidateSource,
                    t
                )
                ).start()
            }
            candidateSource = ""
            lastWord = ""
            autoSpace = true
        } else if (composingText.isEmpty() || !autoSpace || candidateSource.isEmpty()
        ) {
            composeEngine.suggestionVisible.update(false)
            if (t) {
                needsRefresh = true
                scheduleLanguageUpdate()
            }
        } else if (lastWord != composingText) {
            // Example: lastWord "he" and composingText "hel" differ, so lastWord becomes "hel" and
            // a lookup starts; a second call with "hel" only refreshes when t is set.
            val word = currentWord
            lastWord = composingText
            Thread(
                t0_2(
                    this,
                    word,
                    t
                )
            ).start()
        } else if (t) {
            needsRefresh = true
            scheduleLanguageUpdate()
        }
        // Each call consumes currentWord, so the next key starts fresh.
        currentWord = ""
    }
    /**
     * Skipped in password fields; otherwise clears needsRefresh and starts a new thread.
     */
    fun startUpdate() {
        if (inputLocked) {
            return
        }
        needsRefresh = false
        Thread(com.applovin.adview.b_2(this, 11)).start()
    }

    /**
     * Rewrites letter and digit key labels so the keys show what they will type. It marks the
     * saved style as the only isDefault font, sets currentFont and the key text size, then walks
     * the unshifted letters, shifted letters and symbols layouts, reading the same table slots as
     * getKeyLabel for the ranges it covers. A favorite languageSupport style shows prefix + base
     * char + postfix trimmed, a plain languageSupport style shows the base char alone, and any
     * other style shows its own table entry.
     */
    fun updateKeyLabels() {
        for (element in fontsList) {
            element.isDefault = false
        }

        // // Determine which font style is currently selected (default: first font in list)
        var styleIndex = PrefsHelper.getInt(this, 0, "defaultKeyboardStyle")

        // // Safeguard: ensure selected index is within bounds of fontsList
        if (styleIndex >= fontsList.size) {
            styleIndex = 0
        }
        // The review and lock overlay is updated for the saved style before currentFont switches
        // to it.
        updateReviewVisibility(styleIndex)
        currentFont = fontsList[styleIndex]
        // // Mark the selected font as default
        currentFont?.isDefault = true
        fontsList[styleIndex] = currentFont!!

        // // Update keyboard label adapter to reflect current font style
        styleAdapter?.apply {
            notifyDataSetChanged()
        }
        // Key text size: languageSupport styles in ar, hi and fa use defaultTextSize (58); all
        // others use the style's scale, which is also 58 unless the file gave text_size.
        currentFont = fontsList[styleIndex]
        // // Adjust key text size depending on selected font
        binding.keyboardView.keyTextSize = (
            if (currentFont!!.languageSupport && (languageCode == "ar" || languageCode == "hi" || languageCode == "fa"))// for ar, fa, hi language
                defaultTextSize
            else if(currentFont!!.languageSupport){
                currentFont!!.scale
            }
            else
                currentFont!!.scale
        )


        // // Iterate over each key in the QWERTY keyboard layout
        run {
            qwertyKeyboard!!.keys.indices.forEach {
                // Only keys with non-negative codes are relabelled; shift (-1), mode change (-2),
                // delete (-5) and the other negative keys keep their icons.
                if ((qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] >= 0) {
                    // // Initialize default label string
                    var styledString = ""
                    when {
                        // Cyrillic range (1032–1063)
                        languageCode == "ru" && !currentFont!!.visible-> {
                            // Russian with a style not marked English-only: since this when branch
                            // matches first, only codes 1032..1063 are relabelled, reading slots
                            // 32..63, and every other key in the layout keeps its XML label.
                            if ((qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 in 32 until 64) {
                                if (currentFont!!.languageSupport && currentFont!!.favorite) {
                                    styledString = "${currentFont!!.prefix}${fontsList[0].charactersArray!!.optString((qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000)}${currentFont!!.postfix}".trim()
                                } else if (currentFont!!.languageSupport) {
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
                            // Example: code 1003 shows slot 29 here, the same slot getKeyLabel
                            // types for it.
                            if (currentFont!!.languageSupport && currentFont!!.favorite) {
                                styledString = "${currentFont!!.prefix}${
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 + 26
                                    )
                                }${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.languageSupport) {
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
                            // From here on, 1500..1506 show slots 64..70, 1800..1812 show 67..79,
                            // 1507 shows 68, and 1601 and 1701 show 63, as in getKeyLabel.
                            if (currentFont!!.languageSupport && currentFont!!.favorite) {
                                styledString = "${currentFont!!.prefix}${
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 64
                                    )
                                }${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.languageSupport) {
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
                            if (currentFont!!.languageSupport && currentFont!!.favorite) {
                                styledString = "${currentFont!!.prefix}${
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1800 + 67
                                    )
                                }${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.languageSupport) {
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
                            if (currentFont!!.languageSupport && currentFont!!.favorite) {
                                styledString = "${currentFont!!.prefix}${
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 61
                                    )
                                }${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.languageSupport) {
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
                            if (currentFont!!.languageSupport && currentFont!!.favorite) {
                                styledString = "${currentFont!!.prefix}${
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1600 + 62
                                    )
                                }${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.languageSupport) {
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
                            if (currentFont!!.languageSupport && currentFont!!.favorite) {
                                styledString = "${currentFont!!.prefix}${
                                    fontsList[0].charactersArray!!.optString(
                                        (qwertyKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1700 + 62
                                    )
                                }${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.languageSupport) {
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
            if ((qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] >= 0) {
                var styledString = ""
                when {
                    // ----------------------- [ Cyrillic (ru) range support] ---------------------------------
                    languageCode == "ru" && !currentFont!!.visible-> {
                        // Cyrillic range (1032–1063)
                        if ((qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 in 32 until 64) {
                            if (currentFont!!.languageSupport && currentFont!!.favorite) {
                                // Russian shifted: 1032..1063 show slots 0..31.
                                styledString = "${currentFont!!.prefix}${fontsList[0].charactersArray!!.optString((qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000 - 32)}${currentFont!!.postfix}".trim()
                            } else if (currentFont!!.languageSupport) {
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
                        // Shifted Latin: codes 1000..1025 show slots 0..25.
                        if (currentFont!!.languageSupport && currentFont!!.favorite) {
                            styledString = "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000
                                )
                            }${currentFont!!.postfix}".trim()
                        } else if (currentFont!!.languageSupport) {
                            styledString =
                                fontsList[0].charactersArray!!.optString((qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000)
                        } else {
                            styledString =
                                currentFont!!.charactersArray!!.optString((qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1000)
                        }
                    }

                    // Range for special characters (1500–1506)
                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 in 0..6 -> {
                       // Codes 1500..1506 read slots 61..67, the slots getKeyLabel types.
                       if (currentFont!!.languageSupport && currentFont!!.favorite) {
                            styledString = "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 61
                                )}${currentFont!!.postfix}".trim()
                        } else if (currentFont!!.languageSupport) {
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
                        // Only 1800..1806 are relabelled here, showing slots 61..67.
                        if (currentFont!!.languageSupport && currentFont!!.favorite) {
                            styledString = "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1800 + 61
                                )
                            }${currentFont!!.postfix}".trim()
                        } else if (currentFont!!.languageSupport) {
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
                        // Shifted 1507 shows slot 68, and 1601 and 1701 show slot 62, as in
                        // getKeyLabel.
                        if (currentFont!!.languageSupport && currentFont!!.favorite) {
                            styledString = "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1500 + 61
                                )
                            }${currentFont!!.postfix}".trim()
                        } else if (currentFont!!.languageSupport) {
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
                        if (currentFont!!.languageSupport && currentFont!!.favorite) {
                            styledString = "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1600 + 61
                                )
                            }${currentFont!!.postfix}".trim()
                        } else if (currentFont!!.languageSupport) {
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
                        if (currentFont!!.languageSupport && currentFont!!.favorite) {
                            styledString = "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (qwertyShiftKeyboard!!.keys[it] as Keyboard.Key).codes[0] - 1700 + 61
                                )
                            }${currentFont!!.postfix}".trim()
                        } else if (currentFont!!.languageSupport) {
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
                        // Digit keys 1000..1009: the first matching case wins, so the ru, hi, ar
                        // and fa rules for a style not marked English-only come before the style
                        // rules. The offsets are 64 for ru, 62 for hi, 34 for ar, 32 for fa and 52
                        // otherwise, and only ru and the last cases wrap favorite styles. Unlike
                        // the letter keys, the label is set even when the slot gives "".
                        languageCode == "ru" && !currentFont!!.visible &&
                                currentFont!!.languageSupport && currentFont!!.favorite -> {
                            "${currentFont!!.prefix}${
                                fontsList[0].charactersArray!!.optString(
                                    (symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 64
                                )
                            }${currentFont!!.postfix}".trim()
                        }
                        languageCode=="ru" && !currentFont!!.visible &&currentFont!!.languageSupport->{
                            fontsList[0].charactersArray!!.optString(
                                (symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 64
                            )
                        }
                        languageCode=="ru" && !currentFont!!.visible->{
                            currentFont!!.charactersArray!!.optString(
                                (symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 64
                            )
                        }
                        languageCode=="hi"&&!currentFont!!.visible -> {
                            if (currentFont!!.languageSupport)
                                fontsList[0].charactersArray!!.optString((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 62)
                            else
                                currentFont!!.charactersArray!!.optString((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 62)
                        }
                        // Arabic keyboard digit
                        languageCode=="ar"&&!currentFont!!.visible -> {
                            if(currentFont!!.languageSupport)
                                fontsList[0].charactersArray!!.optString((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 34)
                            else
                                currentFont!!.charactersArray!!.optString((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 34)
                        }
                        languageCode=="fa"&&!currentFont!!.visible -> {
                            if(currentFont!!.languageSupport)
                                fontsList[0].charactersArray!!.optString((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 32)
                            else
                                currentFont!!.charactersArray!!.optString((symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 32)
                        }
                        currentFont!!.languageSupport && currentFont!!.favorite -> {
                            "${currentFont!!.prefix}${fontsList[0].charactersArray!!.optString(
                                (symbolsKeyboard!!.keys[index] as Keyboard.Key).codes[0] - 1000 + 52
                            )}${currentFont!!.postfix}".trim()
                        }
                        currentFont!!.languageSupport -> {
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

    /**
     * Sends the AI writer prompt through AsyncTask. doInBackground builds a chat request from the
     * stored server reply and collects the answer; onPostExecute restores the prompt box, types
     * the answer in fontsData's style, counts the request for today and reports usage to the app's
     * server.
     */
    inner class OpenAiTask(private val fontsData: FontData) :
        AsyncTask<String?, String?, String>() {
        private var modelName: String = ""
        private var translatedText: String = ""
        private var totalTokens: Long = 0
        /**
         * Becomes 1 when the request failed with an invalid API key message; it is sent to the
         * server in onPostExecute.
         */
        private var invalidKey = 0

        public override fun doInBackground(vararg response: String?): String {
            // response[0] is the stored registerResponse JSON and response[1] is the prompt.
            val sourceText = response[0]
            val keys = response[1]
            return try {

                val data = Gson().fromJson<Response>(sourceText, object : TypeToken<Response?>() {}.type)
                val service: OpenAiService

                // The 60 second timeout is set only on API 26+, where java.time.Duration is
                // available.
                service = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    OpenAiService(buildRegisterKey(this@NewStylishKeyboard), Duration.ofSeconds(60))
                } else {
                    OpenAiService(buildRegisterKey(this@NewStylishKeyboard))
                }
                // counter is the prompt length divided by 4 (integer division), and it is taken
                // off the free plan's maxTokens. Example: a 200-char prompt with maxTokens 500
                // leaves 450.
                val counter = (keys?.length)?.div(4)
                val messages: MutableList<ChatMessage> =
                    ArrayList()
                val message = ChatMessage()
                message.content = keys
                message.role = "user"
                messages.add(message)

                // The model and every sampling setting come from the server reply's free plan.
                val completionRequest = ChatCompletionRequest.builder().messages(messages).model(
                    data.aiModel
                )
                    .frequencyPenalty(data.data.requestPlans.free.frequencyPenalty.toDouble())
                    .presencePenalty(data.data.requestPlans.free.presencePenalty.toDouble()).topP(
                        data.data.requestPlans
                            .free.topP.toDouble()
                    )
                    .temperature(data.data.requestPlans.free.temperature.toDouble())
                    .maxTokens(
                        data.data.requestPlans.free.maxTokens.toInt() - counter!!
                    )
                    .user(Utility.getMyPrivateID(this@NewStylishKeyboard)).build()

                val result = OpenAiHelper.requestChatCompletion(
                    this@NewStylishKeyboard, completionRequest
                )
                // With no result, translatedText stays empty and onPostExecute shows the failure
                // message.
                if (result != null) {
                    for (choice: ChatCompletionChoice in result.choices) {
                        // Empty answers leave the collected text unchanged
                        if (!choice.message.content.trim { it <= ' ' }.equals("")) {
                            if ("".equals(translatedText)) {
                                translatedText = choice.message.content.trim { it <= ' ' }
                            } else {
                                translatedText =
                                    ("\n     " + translatedText + "\n     " + choice.message.content.trim { it <= ' ' } + "\n     ").trimIndent()
                            }
                        }
                    }
                    modelName = result.model
                    totalTokens = result.usage.totalTokens
                }
                // The returned string reaches onPostExecute, which decides success from
                // translatedText instead.
                resources.getString(R.string.text_downloading_completed)
            } catch (e: Exception) {
                e.printStackTrace()
                if (e.message != null) {
                    // invalidKey is set only when the error message contains this text.
                    if (e.message!!.contains("Incorrect API key provided")) {
                        invalidKey = 1
                    }
                }
                resources.getString(R.string.text_downloading_failed)
            }
        }

        public override fun onProgressUpdate(vararg progress: String?) {
        }

        public override fun onPreExecute() {
            super.onPreExecute()
            binding.textLabel5.text = resources.getString(R.string.textRequesting)
        }

        /**
         * Runs on the main thread and, in every case, re-enables, clears and hides the prompt box;
         * any failure in here is swallowed.
         */
        public override fun onPostExecute(message: String) {
            try {
                binding.loader.visibility = View.GONE
                binding.textLabel5.visibility = View.VISIBLE
                binding.searchInput.isEnabled = true
                binding.textLabel5.text = resources.getString(R.string.textAskMeButton)
                binding.searchInput.setText("")
                composeEngine.requestState.setActive(false)
                binding.layoutPreview.visibility = View.GONE
                // An empty answer only shows a snackbar, and the daily counter is left alone.
                if ("".equals(translatedText)) {
                    Snackbar.make(
                        binding.searchInput,
                        resources.getString(R.string.textGPTFailed), Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    // The request counts toward today's limit only when the reply reported token
                    // usage, and counterDate is set to today along with it.
                    if (totalTokens != 0L) {
                        PrefsHelper.putString(
                            this@NewStylishKeyboard,
                            "counterDate",
                            Utility.getCurrentDate()
                        )
                        PrefsHelper.putInt(
                            this@NewStylishKeyboard, PrefsHelper.getInt(this@NewStylishKeyboard,
                                0,
                                "todayRequest") + 1,
                            "todayRequest"
                        )
                    }
                    val inputConnection = currentInputConnection
                    // The answer is typed in the style chosen when the request was sent.
                    inputConnection?.commitText(stylize(translatedText, fontsData), 1)
                }
                val apiInterface = ApiClient.getService()
                // Usage report: signature, package, model, device and app details, token count,
                // premium flag and invalidKey; RegisterResponseCallback gets the reply.
                val call = apiInterface.sendRequest(
                    getAppSignature(),
                    packageName,
                    "sendRequest",
                    modelName,
                    Utility.getMyPrivateID(this@NewStylishKeyboard),
                    Utility.getOsVersion(),
                    Utility.getDeviceBrand(),
                    Build.MODEL,
                    Utility.getAppVersion(this@NewStylishKeyboard),
                    Utility.getCountryCode(this@NewStylishKeyboard),
                    "" + totalTokens,
                    "" + PrefsHelper.getInt(this@NewStylishKeyboard,
                        0,
                        "isGPTPremium"),
                    "" + invalidKey
                )
                call.enqueue(RegisterResponseCallback(this@NewStylishKeyboard))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Formats the composingText strip in the style, following stylize's languageSupport branch but
     * checking TextKeys.COMBINING_KEYS and treating both U+094D and U+0ACD as the halant.
     */
    object TextFormatter {
        // Wraps each character, together with the combining marks that follow it, in the font's prefix and postfix
        @JvmStatic
        fun formatText(text: String, fontData: FontData?): String {
            var finalString = ""
            var index = 0
            while (index < text.length) {
                var keyFounded = false
                var keyString = ""
                val nthKey = "" + text[index]
                // Spaces are copied without the wrap; every other char, newline included, gets
                // prefix and postfix.
                if (!" ".equals(nthKey) || "\n"
                        .equals(nthKey)
                ) {
                    for (key in TextKeys.COMBINING_KEYS) {
                        // As in stylize, the mark must lie key.length chars ahead and inside the
                        // text.
                        if (index + key.length < text.length) {
                            val stringToCheckKey = text.substring(
                                index + key.length,
                                index + 1 + key.length
                            )
                            if (key == stringToCheckKey) {
                                if (key == "\u094d" || key == "\u0acd") {
                                    // After a halant with at least three more chars left, a
                                    // further mark makes a three-char cluster; without one, the
                                    // halant and the next consonant make two chars.
                                    if (index + key.length + 2 < text.length) {
                                        var isfoundedOtherKey = false
                                        for (otherKey in TextKeys.COMBINING_KEYS) {
                                            val stringToCheckKey1 = text.substring(
                                                index + 2 + otherKey.length,
                                                index + 3 + otherKey.length
                                            )
                                            if (otherKey == stringToCheckKey1) {
                                                keyFounded = true
                                                keyString = text.substring(
                                                    index + otherKey.length,
                                                    index + 3 + otherKey.length
                                                )
                                                isfoundedOtherKey = true
                                                break
                                            }
                                        }
                                        if (!isfoundedOtherKey) {
                                            keyString =
                                                text.substring(index + key.length, index + 2 + key.length)
                                            keyFounded = true
                                            break
                                        }
                                    } else {
                                        keyFounded = true
                                        if (index + key.length + 1 < text.length) {
                                            keyString =
                                                text.substring(index + key.length, index + 2 + key.length)
                                        } else {
                                            keyString =
                                                text.substring(index + key.length, index + 1 + key.length)
                                        }
                                        break
                                    }
                                } else {
                                    keyFounded = true
                                    keyString =
                                        text.substring(index + key.length, index + key.length + 1)
                                    break
                                }
                            }
                        }
                    }
                    if (keyFounded) {
                        finalString =
                            (finalString + fontData!!.prefix
                                    + text[index] + keyString + fontData.postfix)
                        // Skips the chars wrapped with this one; for example, a keyString of
                        // length 2 at index 0 makes the next read start at index 3.
                        index += keyString.length
                    } else {
                        // fontData must be non-null for any text with a char other than a space,
                        // or the !! throws.
                        finalString = finalString + fontData!!.prefix + text[index] + fontData.postfix
                    }
                } else {
                    finalString = finalString + text[index]
                }
                index++
            }
            return finalString
        }
    }
}
