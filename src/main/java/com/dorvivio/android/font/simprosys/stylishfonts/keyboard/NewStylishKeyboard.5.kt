package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import app.colorpicker.pager.EmojiAdapter
import app.colorpicker.pager.EmojiTabAdapter
import app.colorpicker.pager.FontsAdapter
import app.colorpicker.pager.GifKeypadAdapter
import app.colorpicker.pager.SuggestionAdapter
import android.content.Intent
import android.content.IntentFilter
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Handler
import android.text.Editable
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import candidates.CandidateItem
import com.applovin.impl.mediation.debugger.ui.actions.m_2
import com.applovin.impl.sdk.e0_2
import com.giphy.sdk.ui.Giphy
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.AppDatabase
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import compose.ComposeEngine
import app.binding.KeyboardMainBaseBinding
import app.callback.h_2
import java.util.Calendar
import keyboardui.ComposingRescrollTask
import keyboardui.ComposingScrollTask
import app.keyboard.ui.FontData
import app.keyboard.ui.GifSearchListener
import app.keyboard.ui.GifSendCallback
import app.keyboard.ui.ImeKeyboard
import app.keyboard.ui.KeyboardPickerTask
import app.keyboard.ui.KeyboardStyleListener
import app.keyboard.ui.KeyboardSuggestionTouchListener
import app.keyboard.ui.KeyboardTouchListener
import app.keyboard.ui.PageChangeListener
import app.keyboard.ui.PageSelectListener
import app.keyboard.ui.RepeatTouchListener
import app.keyboard.ui.SuggestionSelectTask
import app.keyboard.ui.SymbolInputListener
import app.jalvilix.adapters.ItemSelectListener
import suggestions.SuggestionItem

class NewStylishKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    lateinit var handler: Handler
    private lateinit var initialText: String

    private lateinit var inputMethodManager: InputMethodManager
    private lateinit var allowedCharacters: String   // word separators

    var active = false
    var hasComposingText = false

    var qwertyKeyboard: ImeKeyboard? = null
    var qwertyShiftKeyboard: ImeKeyboard? = null
    lateinit var symbolsKeyboard: ImeKeyboard
    lateinit var symbolsShiftKeyboard: ImeKeyboard
    var currentKeyboard: ImeKeyboard? = null

    var settings: EmojiAdapter? = null
    var categoryAdapter: GifKeypadAdapter? = null
    var styleAdapter: FontsAdapter? = null

    var languageCode: String = "en"
    var needsRefresh: Boolean = false

    val initialMode: Int = 1
    var commitInProgress: Boolean = false
    private lateinit var database: AppDatabase
    var candidateAdapter: EmojiTabAdapter? = null
    var keyboardIndex: Int = 0
    var adPending: Boolean = false
    var currentFont: FontData? = null
    lateinit var binding: KeyboardMainBaseBinding

    val keyCoordinates: ArrayList<IntArray?> = ArrayList<IntArray?>()

    lateinit var lastWord: String
    lateinit var currentWord: String
    var lastActionId = -1

    var cursorIndex = -1

    private val pendingWords: ArrayList<String> = ArrayList<String>()
    lateinit var lastPickedWord: String
    val candidateList = SuggestionAdapter()
    val commandRunnable = KeyboardPickerTask(this, 0)
    lateinit var candidateSource: String

    var longPressEnabled = false
    val fontsList: ArrayList<FontData> = ArrayList<FontData>()
    val alternateStyleList = ArrayList<FontData>()
    val candidateItems: ArrayList<CandidateItem?> = ArrayList<CandidateItem?>()
    var lastKeyTime: Long = 0
    val self = this

    // Text composed from the letter table while typing Hindi, Arabic or Persian
    var composingText: String = ""
    val composeEngine = ComposeEngine()
    val composingBuffer = StringBuilder()

    /**
     * Sends a key to the first target that applies: the visible, enabled search box, then the
     * focused input field, else the editor.
     */
    fun handleCharacter(code: Int) {
        if (binding.layoutSearch?.visibility == View.VISIBLE && binding.editSearch.isEnabled) {
            val text: Editable? = binding.editSearch.text
            text?.insert(binding.editSearch.selectionStart, getKeyLabel(code, getCurrentFontData()))
            refreshKeyboardIfChanged()
            return
        }
        if (binding.inputField.hasFocus()) {
            val label = getKeyLabel(code, getCurrentFontData())
            val current = binding.inputField.text.toString()
            // A negative selection means no cursor; inserting at 0 avoids an out-of-range insert.
            val selectionStart = if (binding.inputField.selectionStart >= 0) binding.inputField.selectionStart else 0
            val builder = StringBuilder(current)
            builder.insert(selectionStart, label)
            binding.inputField.setText(builder.toString())
            // With "ab", the cursor at 1 and label "x", the text becomes "axb" with the cursor at
            // 2.
            binding.inputField.setSelection(label.length + selectionStart)
            refreshKeyboardIfChanged()
            // Only reached when both the old text and the label are empty.
            if (builder.isEmpty()) {
                needsRefresh = true
                refreshSearchResults()
            }
            return
        }
        hasComposingText = true
        // Only these languages with a composition font go through the letter table; every other
        // path clears the composing text.
        if (languageCode == "hi" || languageCode == "ar" || languageCode == "fa") {
            if (currentFont!!.usesComposition) {
                val keyboard: Keyboard? = binding.keyboardView.keyboard
                val direction = if (self.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                    View.FOCUS_RIGHT
                } else {
                    View.FOCUS_LEFT
                }
                // Key codes in these ranges are looked up in the first font's letter table
                if (qwertyKeyboard == keyboard) {
                    // Codes 1900 to 1931 map to indices 0 to 31, shifted by 31 to 31 to 62; code
                    // 1905 reads entry 36. On the shift keyboard the same codes read entries 0 to
                    // 31 unshifted.
                    var index = code - 1900
                    if (index >= 0 && index < 32) {
                        index += 31
                        // Needs fontsList to hold at least one font with non-null letters, or this
                        // throws.
                        composingText += fontsList[0].letters!!.optString(index)
                        composeEngine.composingVisible.setActive(true)
                        binding.textComposing.text = FontStyler.style(composingText, currentFont)
                        binding.textComposing.post(h_2(direction, 2, this))
                        return
                    }
                    // Codes 2110 to 2143 read entries 0 to 33 with no offset, so they share
                    // entries with the shift keyboard's range.
                    val secondIndex = code - 2110
                    if (secondIndex >= 0 && secondIndex < 34) {
                        composingText += fontsList[0].letters!!.optString(secondIndex)
                        composeEngine.composingVisible.setActive(true)
                        binding.textComposing.text = FontStyler.style(composingText, currentFont)
                        binding.textComposing.post(ComposingScrollTask(this, direction))
                        return
                    }
                    // Codes 2210 to 2241 read entries 0 to 31.
                    val thirdIndex = code - 2210
                    if (thirdIndex >= 0 && thirdIndex < 32) {
                        composingText += fontsList[0].letters!!.optString(thirdIndex)
                        composeEngine.composingVisible.setActive(true)
                        binding.textComposing.text = FontStyler.style(composingText, currentFont)
                        binding.textComposing.post(ComposingRescrollTask(this, direction))
                        return
                    }
                } else if (qwertyShiftKeyboard == keyboard) {
                    val index = code - 1900
                    if (index >= 0 && index < 32) {
                        composingText += fontsList[0].letters!!.optString(index)
                        composeEngine.composingVisible.setActive(true)
                        binding.textComposing.text = FontStyler.style(composingText, currentFont)
                        binding.textComposing.post(e0_2(direction, 1, this))
                        refreshKeyboardIfChanged()
                        return
                    }
                }
            } else {
                composeEngine.composingVisible.setActive(false)
                binding.textComposing.text = ""
                composingText = ""
            }
        } else {
            composeEngine.composingVisible.setActive(false)
            binding.textComposing.text = ""
            composingText = ""
        }
        val label = getKeyLabel(code, currentFont)
        val builder = composingBuffer.append(label)
        pendingWords.add(getKeyLabel(code, currentFont))
        currentWord = getKeyLabel(code, getCurrentFontData())
        // This is null when no editor is bound, and then nothing is committed.
        val connection: InputConnection? = currentInputConnection
        connection?.commitText(builder, 1)
        // Other codes skip the keyboard refresh but still update suggestions.
        if (Character.isLetter(code) || code == 1801 || code == 1802 || code == 1803 || code == 1804
            || code == 1805 || code == 1806 || code == 1014
        ) {
            refreshKeyboardIfChanged()
        }
        updateSuggestions()
    }

    override fun onCreate() {
        // The flag is true while the service is alive and set back to false in onDestroy.
        setTheme(R.style.KeyboardDarkTheme) // <-- ensures the theme is applied before super.onCreate()
        PrefsHelper.putBoolean(this, "fontsKeyboardSet", true)

        super.onCreate()
        initialText = loadKeyboardLanguage()
        LocalBroadcastManager.getInstance(self).sendBroadcast(Intent().setAction("switchToKeyboardApp"))
        Giphy.configure(this, "YOUR_GIPHY_API_KEY")
        PrefKeys.init(this)
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        allowedCharacters = resources.getString(R.string.word_separators)
        setupKeyboardView()
        loadFontLists()
        // Unregistered in onDestroy; the two calls must stay paired.
        LocalBroadcastManager.getInstance(self).registerReceiver(this.configReceiver,
            IntentFilter("refreshKeyboard")
        )
        // Sent on both create and destroy with no extras, and the flag is written before each
        // send, so receivers tell the two apart by the stored flag.
        val notifyReady = Intent()
        notifyReady.setAction("keyboardSetReceiver")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(notifyReady)
    }

    /**
     * No separate candidates view; suggestions are shown in listEmojis inside the input view.
     */
    override fun onCreateCandidatesView(): View? {
        return null
    }

    override fun onCreateInputView(): View? {
        PrefKeys.init(this)
        setupKeyboardView()
        val context = self
        binding.layoutSection6.layoutDirection = context.resources.configuration.layoutDirection

        val firstTime = PrefsHelper.getString(
            context,
            "keyboardFirstTimeDate",
            "0"
        )!!
        // "0" means no date is stored yet; the first value saved is never overwritten here.
        if (firstTime == "0") {
            PrefsHelper.putString(
                context,
                "keyboardFirstTimeDate",
                Calendar.getInstance().getTimeInMillis().toString()
            )
        }

        // The adapters are only set up when the style maps were added
        try {
            addStyleMaps()

            // Both adapters share the same keyCoordinates list.
            candidateAdapter = EmojiTabAdapter(context, keyCoordinates)
            binding.listFonts.setAdapter(candidateAdapter)
            candidateAdapter?.listener = PageSelectListener(this)

            settings = EmojiAdapter(context, keyCoordinates).also { it.listener = SymbolInputListener(this) }

            // Three pages on each side of the current one are kept alive.
            binding.pagerSecondary.setOffscreenPageLimit(3)
            binding.pagerSecondary.setAdapter(settings)

            binding.pagerSecondary.addOnPageChangeListener(PageChangeListener(this))
        } catch (e: Exception) {
        }

        applyThemeSettings()
        composeEngine.inputBuffer.setActive(true)

        // The listener is set before the first keyboard is applied.
        binding.keyboardView.setOnKeyboardActionListener(self)
        updateKeyLabels()
        applyKeyboard(qwertyKeyboard)

        styleAdapter = FontsAdapter(context, fontsList).also { it.listener = KeyboardStyleListener(this) }
        binding.listStyles.setItemAnimator(DefaultItemAnimator())
        binding.listStyles.setAdapter(styleAdapter)

        val layoutManager = binding.listStyles.getLayoutManager() as LinearLayoutManager?
        val styleIndex = PrefsHelper.getInt(
            context,
            0,
            "defaultKeyboardStyle"
        )
        AdsHelper.smoothScrollToPosition(layoutManager, binding.listStyles, styleIndex)

        setDefaultKeyboard()
        categoryAdapter = GifKeypadAdapter(self)
        binding.listGifCategories.setAdapter(categoryAdapter)
        val gifAdapter = categoryAdapter
        if (gifAdapter != null) {
            gifAdapter.listener = GifSearchListener(self, gifAdapter)
        }

        binding.inputField.setOnTouchListener(KeyboardSuggestionTouchListener(self))
        binding.gifGrid.setCallback(GifSendCallback(self))

        loadKaomoji()

        binding.keyboardView.setOnTouchListener(KeyboardTouchListener(self))

        val extraHeight = Utility.toPixels(8)
        val vto = binding.keyboardView.getViewTreeObserver()
        vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so this runs once; the layout params set below cause another
                // layout pass that would otherwise call it again.
                binding.keyboardView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                val keyboardHeight = binding.keyboardView.getMeasuredHeight()
                val totalHeight = keyboardHeight + extraHeight

                // -1 is MATCH_PARENT.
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

                // densityDpi / 160 converts 59 dp to pixels: at 480 dpi that is 177 px, so a 600
                // px keyboard gives 777.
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

        val deleteHandler = RepeatTouchListener(m_2(this, 5))
        binding.iconDelete.setOnTouchListener(deleteHandler)
        binding.iconTheme.setOnTouchListener(deleteHandler)

        binding.listEmojis.setItemAnimator(null)
        binding.listEmojis.setAdapter(candidateList)
        candidateList.listener = object : ItemSelectListener {
            override fun onItemSelected(pos: Int) {
                var item: SuggestionItem? = null
                try {
                    // A failed lookup or a null item is treated as no selection.
                    item = candidateList.getItem(pos) as SuggestionItem?
                } catch (e: Throwable) {
                }
                if (item != null) {
                    longPressEnabled = true
                    val suggestion = item.text.toString()
                    val candidateChars = candidateSource.toCharArray()
                    val suggestionChars = suggestion.toCharArray()

                    // Keep the typed characters' case where they match the suggestion
                    var adjustedString = ""
                    try {
                        var lastMatch = 0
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
                        lastPickedWord = ""
                    }
                    val previous = lastPickedWord

                    // Replace last word with suggestion
                    currentInputConnection.deleteSurroundingText(lastWord.length, 0)

                    // The space is added before styling so it goes through the same font style.
                    val restyledSuggestion = adjustedString + " "
                    val styledText: String = stylize(restyledSuggestion, self.currentFont!!)
                    currentInputConnection.commitText(styledText, 1)

                    // The previous word and the suggestion are passed to a background thread.
                    Thread(SuggestionSelectTask(previous, self, item, suggestion)).start()
                    // Cleared so a later pick does not delete text that was already committed.
                    lastWord = ""
                }
            }
        }

        updateDialogTexts()
        return binding.getRoot()
    }

    public override fun onCurrentInputMethodSubtypeChanged(subtype: InputMethodSubtype) {
        binding.keyboardView.setSubtypeOnSpaceKey(subtype)
    }

    public override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(self).sendBroadcast(Intent().setAction("switchToKeyboardApp"))
        LocalBroadcastManager.getInstance(self).unregisterReceiver(this.configReceiver)
        PrefsHelper.putBoolean(this, "fontsKeyboardSet", false)
        val notifyDestroyed = Intent()
        // The flag is set to false before this broadcast goes out.
        notifyDestroyed.setAction("keyboardSetReceiver")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(notifyDestroyed)
    }

    public override fun onDisplayCompletions(completions: Array<CompletionInfo?>?) {
    }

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

}
