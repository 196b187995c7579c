package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import app.colorpicker.pager.EmojiAdapter
import app.colorpicker.pager.EmojiTabAdapter
import app.colorpicker.pager.FontsAdapter
import app.colorpicker.pager.GifKeypadAdapter
import app.colorpicker.pager.SuggestionAdapter
import ads.AdConfig
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.text.InputType
import android.text.method.MetaKeyKeyListener
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.q2_2
import androidx.appcompat.widget.y0_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.KeyboardMainBaseBinding
import app.callback.CallbackRunnable
import candidates.CandidateItem
import candidates.InputStateHolder
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import app.keyboard.ui.FontData
import app.keyboard.ui.ImeKeyboard
import app.keyboard.ui.KeyboardPickerTask
import app.keyboard.ui.KeyboardStateTask
import app.jalvilix.adapters.ItemSelectListener
import state.ItemEventHandler
import app.billing2.DispatchRunnable

open class NewStylishKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {

    val self: NewStylishKeyboard = this

    var mCurrentFont: FontData? = null

    var styleAdapter: FontsAdapter? = null

    var categoryAdapter: GifKeypadAdapter? = null

    var inputStateHolder: InputStateHolder? = null

    var mHasBackground: Boolean = false

    var currentTextStyle: Int = 0

    var emojiAdapter: EmojiAdapter? = null

    var emojiTabAdapter: EmojiTabAdapter? = null

    var mBinding: KeyboardMainBaseBinding? = null

    var mInputLocked: Boolean = false

    var mHandler: Handler? = null

    var isKeyLongPressed: Boolean = false

    var mHasTextStyle: Boolean = false

    var mInputMethodManager: InputMethodManager? = null

    var mIsHardKeyboardOn: Boolean = false

    var mIsSymbolKeyboard: Boolean = false

    var mMetaState: Long = 0

    var symbols: ImeKeyboard? = null
    var mSymbolsShift: ImeKeyboard? = null

    var qwerty: ImeKeyboard? = null
    var qwertyShift: ImeKeyboard? = null

    var currentKeyboard: ImeKeyboard? = null

    var mAllowSuggestions: String? = null

    var currentSmallWord: String = ""

    val composeEngine: ItemEventHandler = ItemEventHandler()

    val styleCodes: ArrayList<IntArray> = ArrayList<IntArray>()

    var mCurKeyboardLang: String? = "en"

    val mComposing = StringBuilder()

    // Posted after a long press on the shift key.
    val clickHandler: KeyboardStateTask = KeyboardStateTask(this, 0)

    // Posted after a long press on the mic key.
    val commandRunnable: KeyboardPickerTask = KeyboardPickerTask(this, 0)

    val fonts: ArrayList<FontData> = ArrayList<FontData>()

    val styleList: ArrayList<FontData> = ArrayList<FontData>()

    val candidateItems: ArrayList<CandidateItem> = ArrayList<CandidateItem>()

    val suggestionAdapter: SuggestionAdapter = SuggestionAdapter()

    val outSysWord: ArrayList<String> = ArrayList<String>()

    val LONG_PRESS_MILLISECONDS: Int

    var oldLng: String? = null

    var keyboardIdx: Int = 0

    var mAutoSpace: Boolean = false

    var isUseCandidates: String? = null

    var tempSuggestion: String = ""

    var isLastWordSelected: String = ""

    final override fun onInitializeInterface() {
        // getMaxWidth is called only on re-initialization, when the layouts already exist.
        if (qwerty != null) {
            getMaxWidth()
        }
        val lastKeyboardLanguage = this.loadKeyboardLanguage()
        var lastLayout: Int = R.xml.qwerty

        // Any other language, including null, keeps the default R.xml.qwerty.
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

        qwerty = ImeKeyboard(this, lastLayout)
        // Only Hindi has its own shift layout; every other language reuses its normal layout for
        // shift.
        qwertyShift = ImeKeyboard(
            this, if (loadKeyboardLanguage() == "hi") R.xml.qwerty_hindi_shift else lastLayout
        )
        // The symbol layouts are the same for every language.
        symbols = ImeKeyboard(this, R.xml.symbols)
        mSymbolsShift = ImeKeyboard(this, R.xml.symbols_shift)

        this.updateKeyLabels()
    }

    final override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        var isWord: Boolean

        try {
            // Sound defaults to on and vibration to off; any failure in either block is swallowed
            // so key feedback can never stop the key from being handled.
            if (PrefsHelper.getBoolean(self, "isSoundOn", true)) {
                val view = binding.keyboardView
                if (view.audioManager == null) {
                    // The audio service is looked up once and cached on the view for later key
                    // presses.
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
                    view.vibrator?.vibrate(y0_2.a())
                } else {
                    // Before API 26, vibrate for a fixed 75 ms.
                    view.vibrator?.vibrate(75L)
                }
            }
        } catch (e: Exception) {
        }

        // Only codes whose character appears in mAllowSuggestions take this branch; every other
        // code goes to the special-key handling below.
        if (mAllowSuggestions!!.contains(primaryCode.toChar().toString())) {
            if (primaryCode == '\n'.code) {
                if (composeEngine.enterState.enabled) {
                    AdsHelper.firstClick = true
                    binding.iconEnter.callOnClick()
                } else {
                    val editorInfo = currentInputEditorInfo
                    // Masking with 0xff keeps only the action bits of imeOptions, so flags such as
                    // IME_FLAG_NO_ENTER_ACTION do not hide the action.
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

                        EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                            this.sendKeyPress(KeyEvent.KEYCODE_ENTER)
                            true
                        }

                        else -> {
                            this.sendKeyPress(KeyEvent.KEYCODE_ENTER)
                            false
                        }
                    }

                    // Runs only when the editor had a GO, SEARCH, SEND, NEXT or DONE action, a
                    // suggestion is pending, auto-space is on and the last word was picked from
                    // the suggestions.
                    if (actionHandled && tempSuggestion.length > 0 && mAutoSpace && isLastWordSelected.length > 0) {
                        Thread(
                            CallbackRunnable(
                                12, this, tempSuggestion
                            )
                        ).start()
                    }
                }
            } else if (primaryCode == 10) {
                this.sendKeyPress(KeyEvent.KEYCODE_ENTER)
            } else if (primaryCode >= 48 && primaryCode <= 57) {
                // Maps '0'..'9' (48..57) onto KEYCODE_0..KEYCODE_9 (7..16); for example '5' is 53,
                // and 53 - 48 + 7 = 12, which is KEYCODE_5.
                this.sendKeyPress(primaryCode - 48 + 7)
            } else {
                val keyLabel: String? = this.getKeyLabel(primaryCode, mCurrentFont)
                val inputConnection: InputConnection? = getCurrentInputConnection()
                inputConnection?.commitText(keyLabel, 1)
            }

            refreshKeyboardIfChanged()
        } else {
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                this.handleBackspace()
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                this.toggleShift()
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                composeEngine.shiftState.update(false)
                composeEngine.numberState.update(true)
                composeEngine.capsState.update(false)
                composeEngine.enterState.update(false)
                isUseCandidates = ""
                // Style 1 is the default; when the stored style equals noGradientStyle, the
                // current background is left as it is.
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

                // The alpha is stored as text and truncated to an int for setAlpha, which uses
                // 0..255; "255", the default, is fully opaque and "127.5" becomes 127.
                val opacityValue: Float = opacityLevel.toFloat()

                val gradient: GradientDrawable?

                if (selectedBgStyle != PrefKeys.noGradientStyle) {
                    // The stored value must hold at least two comma-separated colors that
                    // Color.parseColor accepts; the first is used for the top and the second for
                    // the bottom.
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
                // Returns early, so this key does not reach the speech launch or the layout
                // switch.
                return
            } else if (primaryCode == -101) {
                // onPress clears isKeyLongPressed, so only a long press detected during this same
                // press stops the speech screen from opening.
                if (!this.isKeyLongPressed) {
                    if (!AdsHelper.isRapidClick()) {
                        AdConfig.isInterstitial = false
                        mHasBackground = true

                        val intent = Intent(self, SpeechToTextActivity::class.java)
                        intent.putExtra(
                            "isEnglishOnly",
                            !mCurrentFont!!.supported && mCurrentFont!!.isVisible
                        )
                        // NEW_TASK is required because the activity is started from a service
                        // context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
                return
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                if (binding.keyboardView.keyboard == null) {
                    return
                }
                // Pending composed text is finished before the layout changes, and outSysWord is
                // cleared together with mComposing so the two stay in step.
                if (mComposing.length > 0) {
                    mComposing.setLength(0)
                    outSysWord.clear()
                    getCurrentInputConnection()?.finishComposingText()
                }

                val keyboard = binding.keyboardView.keyboard
                // This toggles the layout: from any non-symbol layout to unshifted symbols, and
                // from symbols or shifted symbols back to qwerty.
                if (keyboard != symbols && keyboard != mSymbolsShift) {
                    if (symbols == null) {
                        symbols = ImeKeyboard(self, R.xml.symbols)
                    }

                    applyKeyboard(symbols)
                    symbols?.setShifted(false)
                } else {
                    applyKeyboard(qwerty)
                    isWord = if (mCurrentFont != null) mCurrentFont!!.isVisible else false
                    // The thread is skipped for Arabic and Persian unless the current font is
                    // visible.
                    if ((mCurKeyboardLang != "ar" && mCurKeyboardLang != "fa") || isWord) {
                        Thread(q2_2(this, 17)).start()
                    }
                }
            } else if (primaryCode != -100) {
                try {
                    // When keyCodes is null, as with calls made from onKeyDown, this throws and
                    // the exception is caught, so commitCharacter runs only for events that carry
                    // key codes.
                    keyCodes!!
                    this.commitCharacter(primaryCode)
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only on its first, non-repeated event, and only when the keyboard
            // view handled it; otherwise the framework handles it.
            if ((event.repeatCount == 0) && binding.keyboardView.handleBack()) {
                return true
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Returning false lets the editor or the framework process hardware Enter itself.
            return false
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Delete is taken over only while there is composing text; otherwise the editor
            // receives it.
            if (mComposing.length > 0) {
                this.onKey(Keyboard.KEYCODE_DELETE, null)
                return true
            }
        } else {
            // '>'.code is 62, the value of KEYCODE_SPACE, so this matches Alt+Space.
            if (keyCode == '>'.code && event.isAltPressed) {
                val ic = getCurrentInputConnection()
                if (ic != null) {
                    // Alt is cleared first so the letters that follow are not sent with Alt held.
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

            if (mIsHardKeyboardOn) {
                // The key is fed into the meta state before the character is read, so Shift or Alt
                // pressed earlier apply to it; adjustMetaAfterKeypress afterwards clears one-shot
                // modifiers after a single character.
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
                    // A set COMBINING_ACCENT bit marks a dead key; the mask strips it and leaves
                    // the accent character.
                    if ((c and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        c = c and KeyCharacterMap.COMBINING_ACCENT_MASK
                    }
                    if (mComposing.length > 0) {
                        val accent =
                            mComposing[mComposing.length - 1].code
                        // If the last composed character and this one combine, the combined
                        // character replaces the last one in both mComposing and outSysWord.
                        val composed = KeyEvent.getDeadChar(accent, c)
                        if (composed != 0) {
                            c = composed

                            try {
                                // outSysWord may be empty here; the resulting exception is
                                // ignored.
                                outSysWord.removeAt(outSysWord.size - 1)
                            } catch (e: Exception) {
                            }

                            mComposing.setLength(mComposing.length - 1)
                        }
                    }

                    this.onKey(c, null)
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (mIsHardKeyboardOn) {
            // Meta state is tracked only while mIsHardKeyboardOn is set, which keeps it matching
            // what onKeyDown used.
            mMetaState = MetaKeyKeyListener.handleKeyUp(mMetaState, keyCode, event)
        }
        return super.onKeyUp(keyCode, event)
    }

    final override fun onPress(primaryCode: Int) {
        isKeyLongPressed = false

        if (mHandler == null) {
            // The handler is created on the first press and reused afterwards.
            mHandler = Handler()
        }
        // Both pending long-press tasks are removed before a new one is posted, so at most one is
        // waiting at any time.
        mHandler?.removeCallbacks(this.clickHandler)
        mHandler?.removeCallbacks(this.commandRunnable)

        // A long press means holding for 300 ms; onRelease removes the task, so a shorter press
        // never runs it.
        when (primaryCode) {
            -101 -> mHandler?.postDelayed(
                this.commandRunnable,
                300L
            )

            Keyboard.KEYCODE_SHIFT -> mHandler?.postDelayed(
                this.clickHandler,
                300L
            )
        }
    }

    final override fun onRelease(primaryCode: Int) {
        isKeyLongPressed = false
        mHandler?.removeCallbacks(this.clickHandler)
        mHandler?.removeCallbacks(this.commandRunnable)
    }

    final override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInput(attribute, restarting)

        val k =
            "oldLng = " + oldLng + "\nmKeyboardLanguage = " + this.mCurKeyboardLang

        // Whenever the loaded language differs from oldLng, a "refreshKeyboard" broadcast with
        // isLanguageChanged=true is sent.
        if (oldLng != this.loadKeyboardLanguage()) {
            oldLng = mCurKeyboardLang

            val intent = Intent()
            intent.setAction("refreshKeyboard")
            intent.putExtra("isLanguageChanged", true)
            LocalBroadcastManager.getInstance(self).sendBroadcast(intent)
        }

        this.startUpdate()

        mComposing.setLength(0)
        outSysWord.clear()

        // On a restart in the same field, the meta state carries over.
        if (!restarting) {
            // Clear shift states.
            mMetaState = 0
        }

        // Both flags are reset for every field and set again below from its input type.
        mIsHardKeyboardOn = false
        mIsSymbolKeyboard = false

        val evaluatedFlags: Int = attribute.inputType

        when (evaluatedFlags and InputType.TYPE_MASK_CLASS) {
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_DATETIME, InputType.TYPE_CLASS_PHONE -> {
                // Numbers, date-time, and phone use a symbol keyboard.
                this.currentKeyboard = symbols
            }

            InputType.TYPE_CLASS_TEXT -> {
                this.currentKeyboard = qwerty
                mIsHardKeyboardOn = true

                mInputLocked = false
                val variation = evaluatedFlags and InputType.TYPE_MASK_VARIATION
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // Password input is locked by default.
                    mIsHardKeyboardOn = false
                    mInputLocked = true
                }
                if (variation == InputType.TYPE_TEXT_VARIATION_URI || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    mIsHardKeyboardOn = false
                }

                if ((evaluatedFlags and InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    // Do not display predictions / what the user is typing
                    // when they are entering data in auto-complete fields.
                    mIsHardKeyboardOn = false
                    // In auto-complete fields, mIsSymbolKeyboard follows fullscreen mode.
                    mIsSymbolKeyboard = isFullscreenMode
                }

                this.refreshKeyboardIfChanged()
            }

            else -> {
                this.currentKeyboard = qwerty
                this.refreshKeyboardIfChanged()
            }
        }

        // This depends on onInitializeInterface having created the layouts; a null layout here
        // throws.
        val keyboard = currentKeyboard!!
        // Setting the editor's imeOptions before updating the enter key makes its icon match the
        // field's action.
        keyboard.imeAction = attribute.imeOptions
        keyboard.updateKeyIcon(keyboard.enterKey)

        this.updateBackground()
    }

    final override fun onStartInputView(editorInfo: EditorInfo, SinV: Boolean) {
        super.onStartInputView(editorInfo, SinV)

        binding.layoutPreview.visibility = View.GONE
        composeEngine.popupState.update(false)
        this.updateKeyLabels()

        composeEngine.symbolState.update(false)

        binding.textStatus.setText("")
        binding.searchInput.setText("")

        currentSmallWord = ""

        val evaluatedFlags: Int = editorInfo.inputType

        when (evaluatedFlags and InputType.TYPE_MASK_CLASS) {
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_DATETIME, InputType.TYPE_CLASS_PHONE -> {
                // Numbers, date-time, and phone use a symbol keyboard.
                this.currentKeyboard = symbols
            }

            InputType.TYPE_CLASS_TEXT -> {
                this.currentKeyboard = qwerty
                mIsHardKeyboardOn = true

                mInputLocked = false
                val variation: Int = evaluatedFlags and InputType.TYPE_MASK_VARIATION
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // Password input is locked by default.
                    mIsHardKeyboardOn = false
                    mInputLocked = true
                }
                if (variation == InputType.TYPE_TEXT_VARIATION_URI || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    mIsHardKeyboardOn = false
                }

                if ((evaluatedFlags and InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    // Do not display predictions / what the user is typing
                    // when they are entering data in auto-complete fields.
                    mIsHardKeyboardOn = false
                    mIsSymbolKeyboard = isFullscreenMode
                }

                this.refreshKeyboardIfChanged()
            }

            else -> {
                this.currentKeyboard = qwerty
                this.refreshKeyboardIfChanged()
            }
        }

        // Fallback to qwerty in case symbols was not created.
        if (this.currentKeyboard == null) {
            this.currentKeyboard = qwerty
        }
        val keyboard = this.currentKeyboard!!
        keyboard.imeAction = editorInfo.imeOptions
        keyboard.updateKeyIcon(keyboard.enterKey)

        applyKeyboard(this.currentKeyboard)
        // closing() dismisses any popup still open from the previous field.
        this.binding.keyboardView.closing()

        // mInputMethodManager must already be set, because it is used with !!.
        val subtype = mInputMethodManager!!.currentInputMethodSubtype

        binding.keyboardView.setSubtypeOnSpaceKey(subtype)

        applyThemeSettings()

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

                    // A stored style index beyond the current font list falls back to 0; for
                    // example, index 12 with 10 fonts gives 0.
                    val validStyle: Int =
                        if (defaultKeyboardStyle < fonts.size) defaultKeyboardStyle else 0
                    updateReviewVisibility(validStyle)
                }
            }
            AdsHelper.queryPurchases(self, listener, true)
        }

        Utility.verifySignature(this, this.getAppSignature())

        if (Utility.isEmojiEnabled(this)) {
            binding.iconEmoji.visibility = View.VISIBLE
        } else {
            binding.iconEmoji.visibility = View.GONE
        }
    }

    final override fun onText(text: CharSequence) {
        val ic = currentInputConnection ?: return
        // The batch edit makes the editor see the composing commit and the new text as one change.
        ic.beginBatchEdit()
        if (mComposing.length > 0) {
            this.commitComposing(ic)
        }
        ic.commitText(text, 0)
        ic.endBatchEdit()
        this.refreshKeyboardIfChanged()
    }
}
