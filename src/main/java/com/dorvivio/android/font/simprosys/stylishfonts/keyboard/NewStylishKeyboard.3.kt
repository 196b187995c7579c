package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.KeyboardView
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import app.binding.KeyboardMainBaseBinding
import app.billing2.TaskRunnable
import app.colorpicker.pager.EmojiAdapter
import app.colorpicker.pager.EmojiTabAdapter
import app.colorpicker.pager.FontsAdapter
import app.colorpicker.pager.GifKeypadAdapter
import app.keyboard.ui.FontData
import app.keyboard.ui.ImeKeyboard
import app.keyboard.ui.KeyboardPickerTask
import app.keyboard.ui.ThemePalette
import app.model.Response
import app.viewmodel.ItemEventHandler
import app.words.CandidateItem
import com.applovin.exoplayer2.a.h0_2
import com.applovin.exoplayer2.a.j0_2
import com.applovin.exoplayer2.d.e0_2
import com.google.gson.reflect.TypeToken
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.StylishFontsApplication
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.AppDatabase
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import kc.i_2
import m1.b_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import kotlin.jvm.internal.Ref

class NewStylishKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {

    val self = this

    lateinit var binding: KeyboardMainBaseBinding

    lateinit var db: AppDatabase

    var predictionActive = false
    var adPending = false
    var needsRefresh = false

    var active = false
    var capsLockEnabled = false
    var composingSwipeEnabled = false

    var qwertyKeyboard: ImeKeyboard? = null
    var qwertyShiftKeyboard: ImeKeyboard? = null
    var symbolsKeyboard: ImeKeyboard? = null
    var symbolsShiftKeyboard: ImeKeyboard? = null

    var emojiAdapter: EmojiAdapter? = null
    var emojiTabAdapter: EmojiTabAdapter? = null
    var fontsAdapter: FontsAdapter? = null
    var gifKeypadAdapter: GifKeypadAdapter? = null

    var handler: Handler? = null
    var inputMethodManager: InputMethodManager? = null

    val composeEngine = ItemEventHandler()
    var composingText = ""
    val keyCoordinates = ArrayList<IntArray>()
    var languageCode = "en"
    val composingBuffer = StringBuilder()

    val commandRunnable = KeyboardPickerTask(this, 0)

    var lastColIndex = 0
    var keyboardIndex = 0

    val fontsList = ArrayList<FontData>()
    val alternateStyleList = ArrayList<FontData>()
    val candidateItems = ArrayList<CandidateItem>()
    val pendingWords = ArrayList<String>()

    var currentFont: FontData? = null

    fun applyKeyboard(keyboard: ImeKeyboard?) {
        keyboard ?: return
        try {
            // inputMethodManager must be set before any keyboard is applied.
            val providesSwitch = inputMethodManager!!.shouldOfferSwitchingToNextInputMethod(
                window?.window?.attributes?.token
            )
            binding.keyboardView.setLanguageSwitchKeyVisible(providesSwitch)
            binding.keyboardView.keyboard = keyboard
            Thread(e0_2(9, keyboard, this)).start()
        } catch (e: Exception) {
            NewUtility.log("setLatinKeyboard error = ${e.message}")
        }
    }

    fun updateDialogTexts() {
        val context = NewUtility.createLocalizedResources(self)
        binding.textLabel3.text = context.getString(R.string.textThemeUnlockMessage)
        binding.textLabel4.text = context.getString(R.string.textThemeWatchVideo)
        binding.textLabel2.text = context.getString(R.string.textThemeBuyPremium)
        binding.textTitle.text = context.getString(R.string.msgKeyboardReview)
        binding.textSubtitle.text = context.getString(R.string.textNo)
        binding.textLabel1.text = context.getString(R.string.textYes)
    }

    fun updateReviewVisibility(index: Int) {
        // While the review prompt is showing, nothing is recomputed and reviewTime is not stamped
        // again.
        if (composeEngine.reviewVisible.value) return

        val reviewTime = PrefsHelper.getString(self, "reviewTime", "0")!!.toDouble()
        val adTime = PrefsHelper.getString(self, "fontAdTime", "0")!!.toDouble()

        var fontUnlocked = PrefsHelper.getBoolean(
            this, "${fontsList[index].name}Unlocked", false
        )

        if (fontUnlocked && fontsList[index].pro) {
            val unlockedTime = PrefsHelper.getString(this, "${fontsList[index].name}UnlockedTime", "0")
            if (unlockedTime == "0") {
                PrefsHelper.putString(
                    this, "${fontsList[index].name}UnlockedTime",
                    "${Calendar.getInstance().timeInMillis}"
                )
            } else {
                // The first call after an unlock only records the time; expiry is judged on later
                // calls. 15 days is 1,296,000,000 ms, which still fits in an Int.
                val diffMillis = Calendar.getInstance().timeInMillis - unlockedTime.toLong()
                // An unlock lasts 15 days
                if (diffMillis > 15 * 24 * 60 * 60 * 1000) {
                    fontUnlocked = false
                }
            }
        }

        // Allows a review prompt at most once per 86,400,000 ms (one day) after the stored
        // reviewTime; the default "0" lets the first call through.
        val canReview = PrefsHelper.getBoolean(self, "canReview", true) &&
                reviewTime + 1 * 24 * 60 * 60 * 1000 < System.currentTimeMillis()

        val showDialog = canReview && (NewUtility.isPurchased(self) || !fontUnlocked)

        if (showDialog) {
            // Stamping now restarts the one-day window, so the prompt cannot repeat before
            // tomorrow.
            PrefsHelper.putString(self, "reviewTime", "${System.currentTimeMillis()}")
        }

        composeEngine.reviewVisible.set(showDialog)

        // The lock section appears only for a pro font that is neither purchased nor unlocked, and
        // never together with the review prompt.
        binding.layoutSection2.visibility =
            if (fontsList[index].pro && !showDialog) {
                if (!NewUtility.isPurchased(self) && !fontUnlocked) {
                    StylishFontsApplication.get()
                    View.VISIBLE
                } else View.GONE
            } else View.GONE
    }

    fun updateBackground() {
        // Clears the previous image and overlay alpha so none of the branches below inherits them.
        binding.iconShift.setImageResource(0)
        binding.iconSpace.alpha = 0.0f
        binding.iconShift.setImageBitmap(null)

        val themeMode = NewUtility.getThemeMode(self)
        val ref = Ref.IntRef()

        val backgroundType = PrefsHelper.getInt(self, 1, PrefKeys.backgroundTypeKey)
        val backgroundValue = PrefsHelper.getString(self, PrefKeys.backgroundValueKey, "0")

        if (backgroundType == PrefKeys.TYPE_SOLID) {
            var solidColor = backgroundValue!!.toInt()
            // 0 means no stored colour: theme 1 or 2 gets its palette colour, any other theme
            // keeps 0.
            if (solidColor != 0) {
                binding.iconShift.setBackgroundColor(solidColor)
            } else {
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
            // Only the first two entries are used; fewer than two, or a string Color.parseColor
            // cannot read, throws here, outside any try.
            val gradientParts = backgroundValue!!.split(",").dropLastWhile { it.isEmpty() }
            val gradientColors = IntArray(2)
            for (i in gradientColors.indices) {
                gradientColors[i] = Color.parseColor(gradientParts[i])
            }
            val shape = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, gradientColors
            )
            shape.shape = 0
            binding.iconShift.background = shape
            // The top gradient colour also fills the surrounding sections.
            ref.element = gradientColors[0]
            binding.layoutSection5.setBackgroundColor(ref.element)
            binding.layoutEmpty.setBackgroundColor(ref.element)
        } else {
            try {
                // The value is first tried as a bundled asset path.
                val input = assets.open(backgroundValue!!)
                val bitmap = BitmapFactory.decodeStream(input)
                input.close()
                binding.iconShift.setImageResource(0)
                binding.iconShift.setImageBitmap(bitmap)

                val alpha = PrefsHelper.getString(self, PrefKeys.backgroundAlphaKey, "0")!!.toFloat()
                binding.iconSpace.alpha = alpha

                b_2.a(bitmap, h0_2(ref, this))
            } catch (e: Exception) {
                // Not a bundled asset: try it as a content URI
                try {
                    val input = contentResolver.openInputStream(Uri.parse(backgroundValue))
                    val bitmap = BitmapFactory.decodeStream(input)
                    input!!.close()
                    binding.iconShift.setImageResource(0)
                    binding.iconShift.setImageBitmap(bitmap)

                    // URI backgrounds keep their alpha under the same key with a "_1" suffix.
                    val alpha = PrefsHelper.getString(self, "${PrefKeys.backgroundAlphaKey}_1", "0")!!.toFloat()
                    binding.iconSpace.alpha = alpha

                    b_2.a(bitmap, j0_2(ref, this))
                } catch (_: Exception) {
                    // If the value opens neither as an asset nor as a URI, the bundled black
                    // background is used.
                    binding.iconShift.setImageResource(R.drawable.keyboard_background_black)
                }
            }
        }

        // Redraws every key so the new background shows at once.
        binding.keyboardView.invalidateAllKeys()
    }

    fun refreshKeyboardIfChanged() {
        // Acts only when the shifted letter layout is on screen and caps lock is off.
        if (binding.keyboardView.keyboard != null &&
            qwertyShiftKeyboard == binding.keyboardView.keyboard && !capsLockEnabled
        ) {
            toggleShift()
        }
    }

    fun setDefaultKeyboard() {
        var kbIndex = PrefsHelper.getInt(self, 0, "defaultKeyboardStyle")
        // A saved index past the end of fontsList falls back to 0, so fontsList must not be empty.
        if (kbIndex >= fontsList.size) kbIndex = 0

        var qwertyLayout = R.xml.qwerty

        // Language layouts apply only when the chosen font is not visible; unknown codes keep
        // plain qwerty.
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

        // Only Hindi has its own shifted layout; every other language reuses the unshifted one.
        qwertyShiftKeyboard = ImeKeyboard(
            this,
            if (languageCode == "hi" && !fontsList[kbIndex].visible)
                R.xml.qwerty_hindi_shift else qwertyLayout
        )

        symbolsKeyboard = ImeKeyboard(this, R.xml.symbols)
        symbolsShiftKeyboard = ImeKeyboard(this, R.xml.symbols_shift)

        qwertyKeyboard!!.setShifted(false)
        applyKeyboard(qwertyKeyboard)
    }

    fun resetUnlockFlags() {
        composeEngine.fontsVisible.set(false)
        composeEngine.emojiVisible.set(false)
        composeEngine.themesVisible.set(false)
        composeEngine.gifVisible.set(false)
        composeEngine.keyboardVisible.set(true)
    }

    fun commitComposing(ic: InputConnection) {
        // An empty buffer commits nothing and leaves pendingWords untouched.
        if (composingBuffer.isNotEmpty()) {
            ic.commitText(composingBuffer, composingBuffer.length)
            composingBuffer.setLength(0)
            pendingWords.clear()
        }
    }

    fun scheduleLanguageUpdate() {
        val fontVisible = currentFont?.visible ?: false

        // Arabic and Persian without a visible font never schedule the update, and both flags are
        // cleared so a stale request cannot fire later.
        if (predictionActive || ((languageCode == "ar" || languageCode == "fa") && !fontVisible)) {
            needsRefresh = false
            adPending = false
            return
        }

        if (needsRefresh && adPending) {
            // Set before posting so further calls return early instead of queuing the task again.
            predictionActive = true
            Handler(Looper.getMainLooper()).postDelayed(
                TaskRunnable(this, 12), 5
            )
        }
    }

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
        val initKeyResponse: Response = i_2().c(
            registerResponse, object : TypeToken<Response>() {}.type
        )
        // The order start, middle, end fixes each code's position, and position decides whether it
        // is read forwards or backwards, so reordering these changes the key.
        combined.addAll(initKeyResponse.data.keys.start)
        combined.addAll(initKeyResponse.data.keys.middle)
        combined.addAll(initKeyResponse.data.keys.end)

        // Even positions are read forwards, odd positions backwards
        for (i in combined.indices) {
            if (i % 2 == 0) first += combined[i].toChar()
            else second = combined[i].toChar() + second
        }
        // With codes 65, 66, 67, 68, 69 (A to E), first is "ACE", second is "DB", and the result
        // is "ACEDB".
        return first + second
    }

    fun getAppSignature(): String {
        var signatureValue = ""
        try {
            val signatures = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            ).signatures
            // Each signature overwrites the last, so only the final one's digest is returned; any
            // failure leaves an empty string.
            for (signature in signatures) {
                val messageDigest = MessageDigest.getInstance("SHA")
                messageDigest.update(signature.toByteArray())
                val encodedSignature = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT)
                // Base64.DEFAULT appends a line break, which trim and replace remove.
                signatureValue = encodedSignature.trim().replace("\n", "")
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return signatureValue
    }

    fun loadKeyboardLanguage(): String {
        // A language chosen in settings overrides the system locale.
        languageCode = if (PrefsHelper.getBoolean(self, "isKeyboardLanguageChanged", false)) {
            PrefsHelper.getString(
                self, "whichLanguageKeyboard", "en"
            )!!
        } else {
            NewUtility.getCurrentLocal(self).language
        }
        return languageCode
    }
}
