package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.inputmethodservice.InputMethodService
import android.inputmethodservice.KeyboardView
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.applovin.impl.sdk.utils.l0_2
import com.applovin.impl.sdk.utils.t0_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.CodePointTables
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishTextTable

import app.binding.KeyboardMainBaseBinding

import app.keyboard.ui.PageSelectListener
import app.keyboard.ui.ImeKeyboard
import app.keyboard.ui.KeyboardStateTask
import app.keyboard.ui.KeyboardPickerTask
import app.keyboard.ui.KeyboardSuggestionUpdateTask

import app.colorpicker.pager.GifKeypadAdapter
import app.colorpicker.pager.EmojiAdapter
import app.colorpicker.pager.EmojiTabAdapter

import app.jalvilix.adapters.ItemSelectListener

open class NewStylishKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    val self = this
    val eventHandler = state.ItemEventHandler()
    var needsRefresh: Boolean = false
    var autoSpace: Boolean = false
    var predictionActive: Boolean = false
    val keyCoordinates = ArrayList<IntArray>()
    var categoryAdapter2 : kaomoji.SuggestionAdapter? = null
    val clickHandler = KeyboardStateTask(this,0)
    val commandRunnable = KeyboardPickerTask(this,0)
    val candidateItems = ArrayList<kaomoji.CandidateItem>()
    var inputState: kaomoji.InputStateHolder? = null
    var currentWord =""
    var lastWord =""
    var inputLocked: Boolean = false
    lateinit var binding: KeyboardMainBaseBinding
    var candidateSource =""
    var lastPickedWord = ""
    lateinit var settings: EmojiAdapter
    lateinit var qwertyKeyboard: ImeKeyboard
    lateinit var qwertyShiftKeyboard: ImeKeyboard
    lateinit var candidateAdapter: EmojiTabAdapter
    lateinit var categoryAdapter: GifKeypadAdapter
    lateinit var currentKeyboard: ImeKeyboard

    fun loadKaomoji() {
        candidateItems.clear()
        // The whole asset is decoded as UTF-8 into a list of categories; clearing first keeps
        // repeated calls from appending duplicate categories.
        val inputStream = assets.open("kaomoji.json")
        val bytes = ByteArray(inputStream.available())
        inputStream.read(bytes)
        inputStream.close()
        val json = bytes.toString(Charsets.UTF_8)
        candidateItems.addAll(
            Gson().fromJson<ArrayList<kaomoji.CandidateItem>>(
                json,
                object : TypeToken<ArrayList<kaomoji.CandidateItem>>() {}.type
            )
        )
        categoryAdapter2 = kaomoji.SuggestionAdapter(candidateItems)
        binding.listSymbols.adapter = categoryAdapter2
        categoryAdapter2?.onItemSelectListener=object : ItemSelectListener {
            override fun onItemSelected(position: Int) {
                binding.pagerMain.currentItem = position
            }
        }
        inputState = kaomoji.InputStateHolder(this, candidateItems)
        // Keeps up to ten pages on each side of the current one alive instead of rebuilding them.
        binding.pagerMain.offscreenPageLimit =10
        binding.pagerMain.adapter = inputState
        binding.pagerMain.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                // Posted to the main looper so the listener runs after this page-change callback
                // returns. The category strip is then scrolled to the same index, keeping strip
                // and pager in step.
                Handler(Looper.getMainLooper()).post(PageSelectListener(this@NewStylishKeyboard, i, 0))
                val layoutManager = binding.listSymbols.layoutManager as LinearLayoutManager?
                KeyboardUtils.scrollToPosition(layoutManager, binding.listSymbols, i)
            }
        })
        inputState?.onItemSelectListener= object : ItemSelectListener {
            override fun onItemSelected(candidate: Int) {
                try {
                    // The selected category comes from the strip adapter and the candidate index
                    // from the page. Any failure (null adapter, null items, out of range) is
                    // swallowed, so nothing is committed.
                    val selectedCategory: Int=categoryAdapter2!!.selectedPosition
                    val content: List<String> = candidateItems[selectedCategory].items!!
                    val selectedText= content[candidate]
                    // A cursor position of 1 places the cursor after the inserted text.
                    currentInputConnection?.commitText(selectedText, 1)
                } catch (ignored: java.lang.Exception) {

                }
            }
        }
    }
    fun addStyleMaps(){
        // List order defines table indices, and tables gated by API level shift every later index.
        // For example, on Lollipop itself (the check is strict) punctuationMarks is skipped, so
        // canadianSyllabics sits at index 6 instead of 7.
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

    fun queryPrediction(t: Boolean) {
        KeyboardUtils.printLog(
            "onPredictionQuery\nsuggestionPreviousWord = $lastPickedWord"
        )
        // With no previous word there is nothing to look up, so suggestions are hidden without
        // starting a background thread.
        if (lastPickedWord.isEmpty()) {
            eventHandler.suggestionVisible.update(false)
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
    fun handleComposingText(composingText: String, t: Boolean) {
        // Without auto-space or a candidate source, the previous word must not feed the next
        // lookup.
        if (!autoSpace && candidateSource.isEmpty()) {
            lastPickedWord = ""
        }
        // A space, newline or period closes the current word
        if (currentWord == " " || currentWord == "\n" || currentWord == "."
        ) {
            if (!autoSpace || lastWord.isEmpty() || candidateSource.isEmpty()
            ) {
                lastPickedWord = ""
                eventHandler.suggestionVisible.update(false)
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
            // After a delimiter the word state is reset and auto-space is turned on for the next
            // word.
            candidateSource = ""
            lastWord = ""
            autoSpace = true
        } else if (composingText.isEmpty() || !autoSpace || candidateSource.isEmpty()
        ) {
            eventHandler.suggestionVisible.update(false)
            if (t) {
                needsRefresh = true
                scheduleLanguageUpdate()
            }
        } else if (lastWord != composingText) {
            // The value is captured here because currentWord is cleared at the end of this method,
            // before the thread can read it.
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
        currentWord = ""
    }
    fun startUpdate() {
        // While locked, needsRefresh stays set, so the pending refresh is not lost.
        if (inputLocked) {
            return
        }
        needsRefresh = false
        Thread(com.applovin.adview.b_2(this, 11)).start()
    }
}
