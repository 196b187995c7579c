package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.KeyboardPreviewBinding
import app.colorpicker.pager.ThemeAdapter
import app.keyboard.ui.BaseThemeActivity
import app.keyboard.ui.ImeKeyboard
import app.keyboard.ui.ThemeActivityClickListener
import app.keyboard.ui.ThemeLayoutListener
import app.keyboard.ui.ThemeSelectionListener
import app.keyboard.ui.ThemeSpanSizeLookup
import com.applovin.impl.adview.activity.b.i_2
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.view_model.theme.ThemeResponse
import com.google.gson.Gson
import state.ThreeStateHolder
import java.io.InputStreamReader

/**
 * Theme gallery: the preset themes in a three-column grid under their group headers, tried on a
 * keyboard preview that draws the working ("_1") theme keys. A pick writes the "_1" keys
 * (ThemeSelectionListener); apply, reset, the custom editor and, for a locked theme, the video and
 * premium offers are handled by ThemeActivityClickListener.
 */
class ThemeActivity : BaseThemeActivity() {

    lateinit var binding: KeyboardPreviewBinding

    /**
     * first: the apply overlay, second: the lock overlay, third: the key border dividers.
     */
    val toggleState = ThreeStateHolder()

    /**
     * Group headers (String) and presets (ThemeItem), in grid order.
     */
    val themeItems = ArrayList<Any>()

    var selectedIndex = 0

    lateinit var themeAdapter: ThemeAdapter

    private var keyboard: ImeKeyboard? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KeyboardPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = resources.getString(R.string.textKeyboardTheme)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white)
        binding.toolbar.setNavigationOnClickListener(i_2(this, 6))
        onBackPressedDispatcher.addCallback(this, ExitOnBackCallback(this))
        binding.setClickListener(ThemeActivityClickListener(this))
        binding.setViewModel(toggleState)

        // The preview shows the keyboard language's layout, as the editor does.
        val language = if (PrefsHelper.getBoolean(this, "isKeyboardLanguageChanged", false))
            PrefsHelper.getString(this, "whichLanguageKeyboard", "en")
        else AdsHelper.getCurrentLocale(this).language
        // Any language code not listed here falls back to the plain qwerty layout.
        keyboard = ImeKeyboard(this, when (language) {
            "ar" -> R.xml.qwerty_arabic
            "de" -> R.xml.qwerty_german
            "ru" -> R.xml.qwerty_russian
            "pt" -> R.xml.qwerty_pt
            "fr" -> R.xml.qwerty_french
            "es" -> R.xml.qwerty_es
            "tr" -> R.xml.qwerty_turkish
            "hi" -> R.xml.qwerty_hindi
            "fa" -> R.xml.qwerty_persian
            else -> R.xml.qwerty
        })
        binding.keyboardPreview.setKeyboard(keyboard)
        binding.keyboardPreview.viewTreeObserver.addOnGlobalLayoutListener(ThemeLayoutListener(this, AdsHelper.dpToPx(59)))

        // Presets come from assets/theme/themes.json, one header before each group.
        val reader = InputStreamReader(assets.open("theme/themes.json"), Charsets.UTF_8)
        val response = Gson().fromJson(reader, ThemeResponse::class.java)
        reader.close()
        themeItems.add(resources.getString(R.string.textThemeAbstract))
        // If the abstract list is missing, the header is left alone in the grid.
        themeItems.addAll(response.abstract.orEmpty())

        themeAdapter = ThemeAdapter(themeItems)
        themeAdapter.clickListener = ThemeSelectionListener(this)
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = ThemeSpanSizeLookup(this)
        binding.themeList.layoutManager = layoutManager
        binding.themeList.adapter = themeAdapter

        // The order matters. applyThemeSettings reads only the "_1" keys, so they must be copied
        // first, and themeAdapter must already be set because applyThemeSettings notifies it.
        saveSettings()
        applyThemeSettings()
        AdsHelper.loadInterstitialAd(this)
    }

    /**
     * Copies the live theme into the "_1" working keys, so the preview starts from the theme in
     * use (also after the custom editor has saved a new one).
     */
    fun saveSettings() {
        // These defaults match the ones applyThemeSettings uses when reading the "_1" keys. A live
        // key that was never set gets the same value as a working key that was never copied.
        for ((key, default) in arrayOf(
            PrefKeys.selectedTheme to "0", PrefKeys.backgroundValue to "0", PrefKeys.backgroundOverlayAlpha to "0",
            PrefKeys.keyBackgroundValue to "0", PrefKeys.keyShadowColor to "0", PrefKeys.keyBackgroundAlpha to "255",
            PrefKeys.keyRadius to "15", PrefKeys.borderColor to "0", PrefKeys.borderAlpha to "255",
            PrefKeys.textColorValue to "0", PrefKeys.textShadowColor to "0"
        )) {
            PrefsHelper.putString(this, key + "_1", PrefsHelper.getString(this, key, default))
        }
        for ((key, default) in arrayOf(
            PrefKeys.backgroundType to PrefKeys.backgroundTypeColor, PrefKeys.keyBackgroundType to PrefKeys.keyBackgroundTypeColor,
            PrefKeys.keyStyle to 1, PrefKeys.textColorType to PrefKeys.textColorTypeSolid
        )) {
            // The int calls take the default (or value) before the key, the reverse of the string
            // calls above.
            PrefsHelper.putInt(this, PrefsHelper.getInt(this, default, key), key + "_1")
        }
        PrefsHelper.putBoolean(this, PrefKeys.keyShadowEnabled + "_1", PrefsHelper.getBoolean(this, PrefKeys.keyShadowEnabled, false))
    }

    /**
     * Shows the "_1" theme: keyboard background and overlay, border dividers, the default and
     * custom marks, the grid's selection mark and the keys.
     */
    fun applyThemeSettings() {
        val backgroundType = PrefsHelper.getInt(this, PrefKeys.backgroundTypeColor, PrefKeys.backgroundType + "_1")
        val backgroundValue = PrefsHelper.getString(this, PrefKeys.backgroundValue + "_1", "0")!!
        // Clear the bitmap, the drawable background and the overlay first. Otherwise a switch from
        // picture to colour or gradient would leave the old picture or overlay showing.
        binding.backgroundImage.setImageBitmap(null)
        binding.backgroundImage.background = null
        binding.backgroundOverlayImage.alpha = 0f
        if (backgroundType == PrefKeys.backgroundTypeColor) {
            // 0 is the theme default, as in the editor.
            val color = backgroundValue.toInt()
            // A stored colour of 0 means the theme default: colorJet when getThemeMode is 2,
            // colorSlate otherwise. Any value that is not an int makes toInt throw.
            binding.backgroundImage.setBackgroundColor(if (color != 0) color else when (AdsHelper.getThemeMode(this)) {
                2 -> app.keyboard.ui.ThemePalette.colorJet
                else -> app.keyboard.ui.ThemePalette.colorSlate
            })
        } else if (backgroundType == PrefKeys.backgroundTypeGradient) {
            // The value must hold at least two Color.parseColor strings separated by a comma,
            // drawn top to bottom, for example "#FF0000,#0000FF". Parts after the second are
            // ignored.
            val colors = backgroundValue.split(",")
            binding.backgroundImage.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(colors[0]), Color.parseColor(colors[1]))
            )
        } else {
            // An asset path for presets, else the Uri of a cropped picture.
            try {
                // An asset path is tried first. Any failure there retries the same string as a
                // content Uri.
                val stream = try {
                    assets.open(backgroundValue)
                } catch (e: Exception) {
                    contentResolver.openInputStream(Uri.parse(backgroundValue))!!
                }
                binding.backgroundImage.setImageBitmap(BitmapFactory.decodeStream(stream))
                stream.close()
                // The overlay only shows over a picture. The stored string is used directly as
                // View alpha, where 0 is transparent and 1 is opaque.
                binding.backgroundOverlayImage.alpha =
                    PrefsHelper.getString(this, PrefKeys.backgroundOverlayAlpha + "_1", "0")!!.toFloat()
            } catch (e: Exception) {
                // This catches a missing asset, an unreadable Uri, a null stream or a bad alpha
                // string, and all of them fall back to the black background.
                binding.backgroundImage.setImageResource(R.drawable.keyboard_background_black)
            }
        }

        val borderColor = PrefsHelper.getString(this, PrefKeys.borderColor + "_1", "0")!!.toInt()
        // A colour of 0 means no border. The dividers keep their old colour and are hidden through
        // toggleState.third. borderAlpha defaults to 255.
        if (borderColor != 0) {
            val color = AdsHelper.withAlpha(borderColor, PrefsHelper.getString(this, PrefKeys.borderAlpha + "_1", "255")!!.toInt())
            binding.dividerFirst.setBackgroundColor(color)
            binding.dividerSecond.setBackgroundColor(color)
            binding.dividerThird.setBackgroundColor(color)
        }
        toggleState.third.set(borderColor != 0)

        val selectedTheme = PrefsHelper.getString(this, PrefKeys.selectedTheme + "_1", "0")
        // "0" shows imageFourth and "-1" shows imageThird. Any other value hides both.
        binding.imageFourth.visibility = if (selectedTheme == "0") View.VISIBLE else View.GONE
        binding.imageThird.visibility = if (selectedTheme == "-1") View.VISIBLE else View.GONE
        // The grid redraws its selection mark, and the preview redraws its keys from the "_1" keys
        // just written.
        themeAdapter.notifyDataSetChanged()
        binding.keyboardPreview.invalidateAllKeys()
    }

    /**
     * The interstitial shown on leaving needs no follow-up.
     */
    class ThemeActivityCallback : AdsHelper.AdsCloseCallback {
        override fun onClose() {
        }
    }
}
