/*
 * Lets the user edit a custom keyboard theme against a live preview, holding every edit in
 * preference keys with the suffix "_1" until it is saved. onCreate seeds those working keys from
 * the "_Custom" copy or the active theme, then picks the key layout and font list from the
 * language and renders once through updatePreview. Color-picker selections and cropped gallery
 * images lead back to updatePreview, which re-reads the working keys, and they mark the theme
 * unsaved. saveKeyboardSettings copies the working keys to both the active and "_Custom" keys and
 * broadcasts "refreshKeyboard". Leaving with unsaved edits goes through confirmExit's dialog.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import app.colorpicker.pager.ColorPickerAdapter
import app.colorpicker.pager.FontsAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.KeyboardView
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.binding.MainBinding
import com.applovin.exoplayer2.a.o_2
import com.google.android.material.appbar.MaterialToolbar
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import com.yalantis.ucrop.UCrop
import app.keyboard.ui.BaseThemeActivity
import app.keyboard.ui.CancelClickListener
import app.keyboard.ui.FontData
import app.keyboard.ui.ImeKeyboard
import app.keyboard.ui.LayoutSizeListener
import app.keyboard.ui.SettingsCheckListener
import app.keyboard.ui.ThemeApplyClickListener
import app.keyboard.ui.ThemeClickListener
import app.keyboard.ui.ThemePalette
import app.jalvilix.adapters.ItemSelectListener
import org.json.JSONArray
import org.json.JSONObject
import ui.ActionListener
import ui.LanguagePickerState
import java.io.InputStream
import java.nio.charset.StandardCharsets

/**
 * Implements OnKeyboardActionListener so the preview KeyboardView can take this activity as its
 * listener. Every callback below is empty, so taps and swipes on the preview do nothing.
 */
class CustomThemeActivity : BaseThemeActivity(), KeyboardView.OnKeyboardActionListener {
    /**
     * Set at the start of onCreate. Calling getBinding() before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainBinding

    /**
     * Built in onCreate from the language's layout XML. updatePreview rewrites its key labels and
     * dereferences it with !!, so it must be set before the first render.
     */
    var keyboard: ImeKeyboard? = null

    /**
     * Created in onCreate over displayedFonts. updatePreview pushes the text colors to it and
     * refreshes it, and skips both while it is null.
     */
    private var fontAdapter: FontsAdapter? = null

    /**
     * The font at the stored style index, chosen again by each updatePreview and used to size and
     * label the preview keys.
     */
    private var selectedFont: FontData? = null

    /**
     * Observable flags bound to the layout: whether saving is enabled, which pager page is
     * selected, and whether the border is visible.
     */
    val settings = ActionListener()

    /**
     * One observable flag per supported language. updateLanguageFlags sets them, and the layout
     * receives the object as its selection listener.
     */
    private val languageFlags = LanguagePickerState()

    /**
     * Cleared by every edit and set back to true by saveKeyboardSettings. confirmExit shows the
     * unsaved-changes dialog only while this is false.
     */
    var isSaved = true

    /**
     * True from the gallery launch until its result has been sent on to uCrop.
     */
    var pendingImagePick = false

    /**
     * Decides both the key layout XML and which font files loadFontList reads. onCreate replaces
     * it with the working keyboard language or, failing that, the device locale.
     */
    var language =  "en"

    /**
     * Wraps the resource drawable with DrawableCompat, tints the wrapper with color at full alpha,
     * and returns the drawable as it was loaded. The !! throws for a resource that does not
     * resolve.
     */
    private fun tintDrawable(activity: Activity, drawableRes: Int, color: Int): Drawable {
        val unwrappedDrawable = AppCompatResources.getDrawable(activity, drawableRes)
        val wrapped = DrawableCompat.wrap(unwrappedDrawable!!)
        DrawableCompat.setTint(wrapped, color)
        wrapped.alpha = 255
        return unwrappedDrawable
    }

    /**
     * Backing list handed to FontsAdapter. loadFontList refills it in place with clear and addAll,
     * so the adapter keeps seeing the same list object.
     */
    private val displayedFonts = ArrayList<FontData>()
    /**
     * Scratch list that loadFontList builds into before copying the result to displayedFonts.
     */
    private val loadedFonts = ArrayList<FontData>()

    /**
     * Key text size used for font entries without text_size, for the built-in default font, and
     * for language-support fonts in Arabic, Persian or Hindi.
     */
    private val defaultTextSize = 58f


    /**
     * Handles only a successful uCrop result. The cropped image's URI string becomes the working
     * background value and the working background type becomes image; the preview is then redrawn
     * and the theme marked unsaved. An exception inside the try is swallowed and skips the
     * remaining steps.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than RESULT_OK, such as a cancelled crop, changes nothing.
        if(resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    val output = UCrop.getOutput(data!!)
                    try {
                        // After this change, updatePreview's image branch fails to open the URI
                        // string as an asset. It then loads the picture through the content
                        // resolver.
                        PrefsHelper.putInt(mActivity, PrefKeys.backgroundTypeImage, PrefKeys.backgroundType + "_1")
                        PrefsHelper.putString(mActivity, PrefKeys.backgroundValue + "_1",  output!!.toString())
                        updatePreview()
                        settings.isSaveEnabled.set(true)
                        isSaved = false
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Back never finishes directly. It routes through confirmExit so that unsaved edits prompt
     * first.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Commits the edit session. It marks the session saved, shows an interstitial ad, and copies
     * each working keyboard option back to its active key. It stores the theme values both as the
     * active theme and as the "_Custom" copy, disables saving, and broadcasts "refreshKeyboard".
     * The fallbacks used for missing working keys match those onCreate used to seed them, for
     * example keyRadius "15", alphas "255" and key style 1.
     */
    fun saveKeyboardSettings() {
        isSaved = true
        // The remaining steps run right after this call. ThemeChangeListener does nothing when the
        // ad closes.
        AdsHelper.showInterstitialAd(this, ThemeChangeListener())
        // Sound, vibration, suggestions, auto-capitalization and keyboard language are edited in
        // keys ending in "1" during the session. They only become active here.
        PrefsHelper.putString(this, "whichLanguageKeyboard", PrefsHelper.getString(this,
            "whichLanguageKeyboard1", "en"
        ))

        PrefsHelper.putBoolean(this, "isKeyboardLanguageChanged", PrefsHelper.getBoolean(this,
            "isKeyboardLanguageChanged1", false
        ))
        PrefsHelper.putBoolean(this, "isSoundOn", PrefsHelper.getBoolean(this, "isSoundOn1", true))
        PrefsHelper.putBoolean(this, "isVibrationOn", PrefsHelper.getBoolean(this, "isVibrationOn1", false))
        PrefsHelper.putBoolean(this, "isSuggestionOn", PrefsHelper.getBoolean(this, "isSuggestionOn1", true))
        PrefsHelper.putBoolean(this, "isAutoCapitalization", PrefsHelper.getBoolean(this, "isAutoCapitalization1", true))

        // Marks the custom theme as the selected one. On the next onCreate this "-1" makes the
        // editor start with saving disabled.
        PrefsHelper.putString(mActivity, PrefKeys.selectedTheme, "-1")

        // Apply the edited ("_1") values to the active theme
        PrefsHelper.putInt(mActivity,
            PrefsHelper.getInt(mActivity, PrefKeys.backgroundTypeColor, PrefKeys.backgroundType + "_1"),
            PrefKeys.backgroundType
        )
        PrefsHelper.putString(mActivity, PrefKeys.backgroundValue,
            PrefsHelper.getString(mActivity, PrefKeys.backgroundValue + "_1", "0")!!
        )
        PrefsHelper.putString(mActivity, PrefKeys.backgroundOverlayAlpha,
            PrefsHelper.getString(mActivity, PrefKeys.backgroundOverlayAlpha + "_1", "0")!!
        )
        PrefsHelper.putInt(mActivity,
            PrefsHelper.getInt(mActivity, PrefKeys.keyBackgroundTypeColor, PrefKeys.keyBackgroundType + "_1"),
            PrefKeys.keyBackgroundType
        )
        PrefsHelper.putString(mActivity, PrefKeys.keyBackgroundValue,
            PrefsHelper.getString(mActivity, PrefKeys.keyBackgroundValue + "_1", "0")!!
        )
        PrefsHelper.putString(mActivity, PrefKeys.keyShadowColor,
            PrefsHelper.getString(mActivity, PrefKeys.keyShadowColor + "_1", "0")!!
        )
        PrefsHelper.putString(mActivity, PrefKeys.keyBackgroundAlpha,
            PrefsHelper.getString(mActivity, PrefKeys.keyBackgroundAlpha + "_1", "255")!!
        )
        // The key style falls back to 1, the same default that updatePreview and onCreate use for
        // this key.
        PrefsHelper.putInt(mActivity,
            PrefsHelper.getInt(mActivity, 1, PrefKeys.keyStyle + "_1"),
            PrefKeys.keyStyle
        )
        PrefsHelper.putString(mActivity, PrefKeys.keyRadius,
            PrefsHelper.getString(mActivity, PrefKeys.keyRadius + "_1", "15")!!
        )
        PrefsHelper.putString(mActivity, PrefKeys.borderColor,
            PrefsHelper.getString(mActivity, PrefKeys.borderColor + "_1", "0")!!
        )
        PrefsHelper.putString(mActivity, PrefKeys.borderAlpha,
            PrefsHelper.getString(mActivity, PrefKeys.borderAlpha + "_1", "255")!!
        )
        PrefsHelper.putBoolean(mActivity, PrefKeys.keyShadowEnabled,
            PrefsHelper.getBoolean(mActivity, PrefKeys.keyShadowEnabled + "_1", false)
        )
        PrefsHelper.putInt(mActivity,
            PrefsHelper.getInt(mActivity, PrefKeys.textColorTypeSolid, PrefKeys.textColorType + "_1"),
            PrefKeys.textColorType
        )
        PrefsHelper.putString(mActivity, PrefKeys.textColorValue,
            PrefsHelper.getString(mActivity, PrefKeys.textColorValue + "_1", "0")!!
        )
        PrefsHelper.putString(mActivity, PrefKeys.textShadowColor,
            PrefsHelper.getString(mActivity, PrefKeys.textShadowColor + "_1", "0")!!
        )

        // Keep a copy of the edited values as the custom theme
        PrefsHelper.putInt(mActivity,
            PrefsHelper.getInt(mActivity, PrefKeys.backgroundTypeColor, PrefKeys.backgroundType + "_1"),
            PrefKeys.backgroundType + "_Custom"
        )
        PrefsHelper.putString(mActivity,
            PrefKeys.backgroundValue + "_Custom",
            PrefsHelper.getString(mActivity, PrefKeys.backgroundValue + "_1", "0")!!
        )
        PrefsHelper.putString(mActivity,
            PrefKeys.backgroundOverlayAlpha + "_Custom",
            PrefsHelper.getString(mActivity, PrefKeys.backgroundOverlayAlpha + "_1", "0")!!
        )
        PrefsHelper.putInt(mActivity,
            PrefsHelper.getInt(mActivity, PrefKeys.keyBackgroundTypeColor, PrefKeys.keyBackgroundType + "_1"),
            PrefKeys.keyBackgroundType + "_Custom"
        )
        PrefsHelper.putString(mActivity,
            PrefKeys.keyBackgroundValue + "_Custom",
            PrefsHelper.getString(mActivity, PrefKeys.keyBackgroundValue + "_1", "0")!!
        )
        PrefsHelper.putString(mActivity,
            PrefKeys.keyShadowColor + "_Custom",
            PrefsHelper.getString(mActivity, PrefKeys.keyShadowColor + "_1", "0")!!
        )
        PrefsHelper.putString(mActivity,
            PrefKeys.keyBackgroundAlpha + "_Custom",
            PrefsHelper.getString(mActivity, PrefKeys.keyBackgroundAlpha + "_1", "255")!!
        )
        PrefsHelper.putInt(mActivity,
            PrefsHelper.getInt(mActivity, 1, PrefKeys.keyStyle + "_1"),
            PrefKeys.keyStyle + "_Custom"
        )
        PrefsHelper.putString(mActivity,
            PrefKeys.keyRadius + "_Custom",
            PrefsHelper.getString(mActivity, PrefKeys.keyRadius + "_1", "15")!!
        )
        PrefsHelper.putString(mActivity,
            PrefKeys.borderColor + "_Custom",
            PrefsHelper.getString(mActivity, PrefKeys.borderColor + "_1", "0")!!
        )
        PrefsHelper.putString(mActivity,
            PrefKeys.borderAlpha + "_Custom",
            PrefsHelper.getString(mActivity, PrefKeys.borderAlpha + "_1", "255")!!
        )
        PrefsHelper.putBoolean(mActivity,
            PrefKeys.keyShadowEnabled + "_Custom",
            PrefsHelper.getBoolean(mActivity, PrefKeys.keyShadowEnabled + "_1", false)
        )
        PrefsHelper.putInt(mActivity,
            PrefsHelper.getInt(mActivity, PrefKeys.textColorTypeSolid, PrefKeys.textColorType + "_1"),
            PrefKeys.textColorType + "_Custom"
        )
        PrefsHelper.putString(mActivity,
            PrefKeys.textColorValue + "_Custom",
            PrefsHelper.getString(mActivity, PrefKeys.textColorValue + "_1", "0")!!
        )
        PrefsHelper.putString(mActivity,
            PrefKeys.textShadowColor + "_Custom",
            PrefsHelper.getString(mActivity, PrefKeys.textShadowColor + "_1", "0")!!
        )
        // Saving stays disabled until the next edit re-enables it.
        settings.isSaveEnabled.set(false)

        val intent = Intent()
        intent.action = "refreshKeyboard"
        // The extra copies AdsHelper.isDebugFlag as it stands at save time. The flag is cleared
        // right after the broadcast, so a later save sends false unless the flag is set again.
        if (AdsHelper.isDebugFlag) {
            intent.putExtra("isLanguageChanged", true)
        } else {
            intent.putExtra("isLanguageChanged", false)
        }
        // Delivered only within this app's process through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent)
        AdsHelper.isDebugFlag = false

        // Reports success to whichever activity started this one for a result.
        setResult(RESULT_OK)
    }

    /**
     * Gallery result: the picked picture goes on to uCrop (the merged o_2 kind 4 lambda holds
     * that step), and the crop comes back through onActivityResult.
     */
    fun onImagePicked(result: ActivityResult) {
        o_2(this, 4).onActivityResult(result)
    }

    fun getBinding(): MainBinding {
        return binding
    }

    /**
     * Attaches the color-picker pager and mirrors its current page into the settings flags. It
     * also wires two adapter callbacks: a color pick re-renders the preview and marks the theme
     * unsaved, and a background-image request opens the gallery.
     */
    fun setupPager() {
        val adapter = ColorPickerAdapter()
        getBinding().pager.adapter = adapter
        // Keeps up to three pages on each side of the current one alive, so swiping among them
        // does not rebuild them.
        getBinding().pager.offscreenPageLimit = 3
        getBinding().pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // For positions 0 to 2 exactly one flag is true. Any other position clears all three.
            override fun onPageSelected(position: Int) {
                settings.isFirstPageSelected.set(position == 0)
                settings.isSecondPageSelected.set(position == 1)
                settings.isThirdPageSelected.set(position == 2)
            }
        })

        // The position is ignored. updatePreview re-reads every working key instead.
        adapter.colorListener = object : ItemSelectListener {
            override fun onItemSelected(position: Int) {
                updatePreview()

                settings.isSaveEnabled.set(true)

                isSaved = false
            }
        }

        // Opens the system image picker. The result goes to onImagePicked and, after cropping,
        // comes back through onActivityResult.
        adapter.themeListener = object : ItemSelectListener {
            override fun onItemSelected(position: Int) {
                // Any exception thrown while building or launching the pick intent is swallowed.
                try {
                    val intent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Set before launching, so the flag is already true when the result arrives.
                    pendingImagePick = true
                    resultLauncher.launch(intent) { result -> onImagePicked(result as ActivityResult) }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Rebuilds the font list for the current language in a fixed order. First come the fonts from
     * that language's list file, or the English file for unlisted languages. Next, the built-in
     * default font is inserted at the front for English, German, Portuguese, Spanish and Turkish.
     * Then the shared language-keyboard fonts are appended, and for every language other than
     * index 0 the English-only fonts follow. Each file is read in its own try block: a missing
     * file or bad entry drops the rest of that file but keeps earlier entries and the later
     * passes.
     */
    fun loadFontList() {
        val textSize = defaultTextSize
        val fontList = loadedFonts

        fontList.clear()

        // The else branch overwrites this with the English file, so only de, ru, pt, es, tr, hi,
        // ar and fa load their own list. For example, "fr" reads font_list_keyboard_en.json with
        // index 0.
        var fileName = "font_list_keyboard_$language.json"
        val languageCode =  language
        val languageIndex: Int

        when (languageCode) {
            "de" -> languageIndex = 1
            "ru" -> languageIndex = 2
            "pt" -> languageIndex = 3
            "es" -> languageIndex = 4
            "tr" -> languageIndex = 5
            "hi" -> languageIndex = 6
            "ar" -> languageIndex = 7
            "fa" -> languageIndex = 8
            else -> {
                fileName = "font_list_keyboard_en.json"
                languageIndex = 0
            }
        }
        try {
            // Reads the whole asset with a single read into a buffer sized by available().
            val `is`: InputStream = assets.open(fileName)
            val size: Int = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            val rawJson = String(buffer, StandardCharsets.UTF_8)

            val root = JSONObject(rawJson)
            // A missing "fonts" array throws and ends this pass with no fonts added.
            val fontsArray = root.getJSONArray("fonts")

            // An entry missing any required key throws JSONException, which ends this pass. In
            // this file, text_size is the only optional key and defaults to 58.
            for (k in 0 until fontsArray.length()) {
                val item = fontsArray.getJSONObject(k)
                val chars = item.getJSONArray("characters")
                val reverse = item.getBoolean("reverse")
                val pro = item.getBoolean("pro")
                val ls = item.getBoolean("language_support")
                val isEnglishOnly = item.getBoolean("isEnglishOnly")
                val isKeyboard = item.getBoolean("keyboard")
                val version = item.getInt("supported_ver")
                val prefix = item.getString("prefix")
                val postfix = item.getString("postfix")
                val name = item.getString("name")
                val scale =
                    if (item.has("text_size")) item.getInt("text_size")
                        .toFloat() else textSize

                val f = FontData()
                f.charactersArray = chars
                f.isDefault = false
                f.keyboardFlag = isKeyboard
                f.languageSupport = ls
                f.name = name
                f.postfix = postfix
                f.prefix = prefix
                f.pro = pro
                f.reverse = reverse
                // visible stores the entry's isEnglishOnly flag. updatePreview checks it for the
                // Russian layout.
                f.visible = isEnglishOnly
                f.supportedVersion = version
                f.scale = scale

                // Only keyboard entries are kept, and supported_ver must not exceed a ceiling
                // chosen by SDK level: 28 from SDK 26 up, 26 on SDK 23 to 25, and 22 below 23. For
                // example, an entry with supported_ver 27 is kept on SDK 30 but dropped on SDK 24.
                if (isKeyboard) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (version <= 28) {
                            fontList.add(f)
                        }
                    } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 26) {
                        if (version <= 26) {
                            fontList.add(f)
                        }
                    } else if (Build.VERSION.SDK_INT < 23 && version <= 22) {
                        fontList.add(f)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        // Insert the built-in default font for the English, German, Portuguese, Spanish and Turkish lists
        if (languageIndex == 0 || languageIndex == 1 || languageIndex == 3 || languageIndex == 4 || languageIndex == 5) {
            // The new object is stored in the shared PrefKeys.defaultFont before its fields are
            // filled, so anything reading that field sees this instance.
            val defaultFont = FontData()
            defaultFont.isDefault = false
            PrefKeys.defaultFont = defaultFont
            // This font is added without the SDK filter, but its value of 20 is below every
            // ceiling anyway.
            PrefKeys.defaultFont!!.supportedVersion = 20
            PrefKeys.defaultFont!!.reverse = false
            PrefKeys.defaultFont!!.pro = false
            PrefKeys.defaultFont!!.prefix = ""
            PrefKeys.defaultFont!!.postfix = ""
            PrefKeys.defaultFont!!.name = "default"
            PrefKeys.defaultFont!!.languageSupport = false
            PrefKeys.defaultFont!!.visible = false
            PrefKeys.defaultFont!!.keyboardFlag = true
            // Uses the default size of 58, like entries without text_size.
            PrefKeys.defaultFont!!.scale = textSize

            // English and German both use PrefKeys.defaultLetters. Portuguese, Spanish and Turkish
            // each get their own letter table.
            val langList =
                when (languageIndex) {
                    3 -> PrefKeys.portugueseLetters
                    4 -> PrefKeys.spanishLetters
                    5 -> PrefKeys.turkishLetters
                    else -> PrefKeys.defaultLetters
                }

            // build JSONArray manually
            val arr = JSONArray()
            // Copies the letter list into a JSONArray so that the default font is read through
            // optString like the entries loaded from files.
            for (s in langList) arr.put(s)
            PrefKeys.defaultFont!!.charactersArray = arr

            // insert default font at position 0
            fontList.add(0, PrefKeys.defaultFont!!)
        }

        // Append the language keyboard fonts
        try {
            // This shared file is read for every language, English included.
            val `is`: InputStream = assets.open("font_list_keyboard_language.json")
            val size: Int = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            val rawJson = String(buffer, StandardCharsets.UTF_8)

            val root = JSONObject(rawJson)
            val fontsArray = root.getJSONArray("fonts")

            for (k in 0 until fontsArray.length()) {
                val item = fontsArray.getJSONObject(k)
                val chars = item.getJSONArray("characters")
                val reverse = item.getBoolean("reverse")
                val pro = item.getBoolean("pro")
                val ls = item.getBoolean("language_support")
                val isEnglishOnly = item.getBoolean("isEnglishOnly")
                val isKeyboard = item.getBoolean("keyboard")
                val version = item.getInt("supported_ver")
                val prefix = item.getString("prefix")
                val postfix = item.getString("postfix")
                val name = item.getString("name")
                val scale =
                    if (item.has("text_size")) item.getInt("text_size")
                        .toFloat() else textSize

                val f = FontData()
                f.charactersArray = chars
                f.isDefault = false
                f.keyboardFlag = isKeyboard
                f.languageSupport = ls
                f.name = name
                f.postfix = postfix
                f.prefix = prefix
                f.pro = pro
                f.reverse = reverse
                f.visible = isEnglishOnly
                f.supportedVersion = version
                f.scale = scale
                // favorite comes only from this file's optional isDisplayInKey and stays false for
                // fonts from the other two files. updatePreview uses it to wrap default-font
                // characters in prefix and postfix.
                f.favorite =
                    if (item.has("isDisplayInKey")) item.getBoolean("isDisplayInKey")
                    else false

                if (isKeyboard) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (version <= 28) {
                            fontList.add(f)
                        }
                    } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 26) {
                        if (version <= 26) {
                            fontList.add(f)
                        }
                    } else if (Build.VERSION.SDK_INT < 23 && version <= 22) {
                        fontList.add(f)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // For the non-English lists, append the English-only fonts after the language fonts
        when (languageIndex) {
            // Index 0 (English and unlisted languages) skips this pass because the first pass
            // already loaded the whole English file.
            1, 2, 3, 4, 5, 6, 7, 8 -> {
                try {
                    val `is`: InputStream = assets.open("font_list_keyboard_en.json")
                    val size: Int = `is`.available()
                    val buffer = ByteArray(size)
                    `is`.read(buffer)
                    `is`.close()
                    val rawJson = String(buffer, StandardCharsets.UTF_8)

                    val root = JSONObject(rawJson)
                    val fontsArray = root.getJSONArray("fonts")

                    for (k in 0 until fontsArray.length()) {
                        val item = fontsArray.getJSONObject(k)
                        val chars = item.getJSONArray("characters")
                        val reverse = item.getBoolean("reverse")
                        val pro = item.getBoolean("pro")
                        val ls = item.getBoolean("language_support")
                        val isEnglishOnly = item.getBoolean("isEnglishOnly")
                        val isKeyboard = item.getBoolean("keyboard")
                        val version = item.getInt("supported_ver")
                        val prefix = item.getString("prefix")
                        val postfix = item.getString("postfix")
                        val name = item.getString("name")
                        val scale =
                            if (item.has("text_size")) item.getInt("text_size")
                                .toFloat() else textSize

                        val f = FontData()
                        f.charactersArray = chars
                        f.isDefault = false
                        f.keyboardFlag = isKeyboard
                        f.languageSupport = ls
                        f.name = name
                        f.postfix = postfix
                        f.prefix = prefix
                        f.pro = pro
                        f.reverse = reverse
                        f.visible = isEnglishOnly
                        f.supportedVersion = version
                        f.scale = scale

                        // Unlike the first pass, this one also requires isEnglishOnly, so only
                        // English-only keyboard fonts join the non-English lists.
                        if (isEnglishOnly && isKeyboard) {
                            if (Build.VERSION.SDK_INT >= 26) {
                                if (version <= 28) {
                                    fontList.add(f)
                                }
                            } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 26) {
                                if (version <= 26) {
                                    fontList.add(f)
                                }
                            } else if (Build.VERSION.SDK_INT < 23 && version <= 22) {
                                fontList.add(f)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        // Copies the result in place so the adapter built over displayedFonts sees the new
        // contents. The adapter is not notified here; updatePreview does that.
        displayedFonts.clear()
        displayedFonts.addAll(fontList)
    }

    /**
     * With unsaved edits, shows a yes/no dialog that cannot be cancelled, whose buttons are
     * handled by ThemeApplyClickListener and CancelClickListener. Otherwise it finishes at once.
     */
    fun confirmExit() {
        // Cleared whether or not the dialog appears, so a later save broadcasts isLanguageChanged
        // false unless the flag is set again.
        AdsHelper.isDebugFlag = false
        if (!isSaved) {
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)
            builder.setMessage(getString(R.string.textThemeUnSavedMessage))
            builder.setPositiveButton(
                getString(R.string.text_yes),
                ThemeApplyClickListener(this)
            )
            builder.setNegativeButton(
                getString(R.string.textNo),
                CancelClickListener(this)
            )
            val alert = builder.create()
            alert.show()
            // The buttons are recolored after show(), once the dialog has built them.
            alert.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(Utility.getAttrColor(
                    this,
                    R.attr.alertButtonColor
                ))
            alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(Utility.getAttrColor(
                    this,
                    R.attr.alertButtonColor
                ))
        } else {
            finish()
        }
    }

    /**
     * Redraws the whole preview from the working keys: text color, key background and alpha, key
     * style, border, toolbar icons, keyboard background, the selected font's text size and the key
     * labels. It needs keyboard and a filled displayedFonts, since it dereferences keyboard and
     * indexes the font list. An empty font list makes list[0] throw.
     */
    fun updatePreview() {
        val textColorType = PrefsHelper.getInt(
            mActivity,
            1,
            PrefKeys.textColorType + "_1"
        )
        val textColorValue = PrefsHelper.getString(mActivity, PrefKeys.textColorValue + "_1", "0")

        val keyStyle = PrefsHelper.getInt(mActivity, 1, PrefKeys.keyStyle + "_1")

        val paint = Paint()
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 58f

        var textColor = 0

        val themeMode = AdsHelper.getThemeMode(mActivity)

        // A solid value is a decimal color int, and 0 falls back to a theme-mode color for modes 1
        // and 2 (any other mode keeps 0). A gradient value such as "#f92e65,#f97278" contributes
        // only its first color. Any other type leaves textColor at 0.
        if (textColorType == PrefKeys.textColorTypeSolid) {
            textColor = textColorValue!!.toInt()
            if (textColor == 0) {
                textColor =
                    when (themeMode) {
                        1 -> ThemePalette.colorSnow
                        2 -> ThemePalette.colorPearl
                        else -> textColor
                    }
            }

            paint.color = textColor
        } else if (textColorType == PrefKeys.textColorTypeGradient) {
            val colors = textColorValue!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            textColor = Color.parseColor(colors[0])
        }

        // Unselected fonts show a dimmed variant of the same text color.
        if (fontAdapter != null) {
            fontAdapter?.selectedColor = textColor
            fontAdapter?.unselectedColor = Utility.getDimColor(textColor)
        }

        var gradient: GradientDrawable? = null
        val keyAlphaValue = PrefsHelper.getString(mActivity, PrefKeys.keyBackgroundAlpha + "_1", "255")
        // The alpha is stored as text and parsed as a float before truncation to an int, so "255"
        // gives 255 and "128.0" gives 128.
        val keyAlpha = keyAlphaValue!!.toFloat()
        val keyBackgroundType = PrefsHelper.getInt(mActivity, 1, PrefKeys.keyBackgroundType + "_1")
        val keyBackgroundValue = PrefsHelper.getString(mActivity, PrefKeys.keyBackgroundValue + "_1", "0")
        var keyColor: Int

        // A color value of 0 takes a theme-mode color for modes 1 and 2, and stays 0 otherwise.
        if (keyBackgroundType == PrefKeys.keyBackgroundTypeColor) {
            keyColor = keyBackgroundValue!!.toInt()
            if (keyColor == 0) {
                when (themeMode) {
                    1 -> keyColor = ThemePalette.colorPaleGray
                    2 -> keyColor = ThemePalette.colorGraphite
                }
            }
        } else {
            // Every non-color type is treated as a gradient and needs at least two comma-separated
            // colors, for example "#033e9c,#14abc0". keyColor keeps the first of them.
            val colors = keyBackgroundValue!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            keyColor = Color.parseColor(colors[0])

            gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor(colors[0]),
                    Color.parseColor(colors[1])
                )
            )
            gradient.shape = GradientDrawable.RECTANGLE
            gradient.alpha = keyAlpha.toInt()
        }

        // The same background goes to the key row and to the font strip: either the gradient with
        // the key alpha applied, or the solid color combined with that alpha by withAlpha.
        if (gradient != null) {
            getBinding().rowSixteen.background = gradient
            getBinding().recycler.background = gradient
        } else {
            getBinding().rowSixteen.setBackgroundColor(
                AdsHelper.withAlpha(
                    keyColor, keyAlpha.toInt()
                )
            )
            getBinding().recycler.setBackgroundColor(
                AdsHelper.withAlpha(
                    keyColor, keyAlpha.toInt()
                )
            )
        }

        // Runs after the branches above so the transparent style always wins, replacing any
        // gradient or color with 0.
        if (keyStyle == PrefKeys.keyStyleTransparent) {
            getBinding().rowSixteen.setBackgroundColor(0)
            getBinding().recycler.setBackgroundColor(0)
        }

        var res = false
        val borderColorValue = PrefsHelper.getString(mActivity, PrefKeys.borderColor + "_1", "0")
        val borderColor = borderColorValue!!.toInt()

        // Dividers are recolored only for a nonzero border color on a non-transparent style, and
        // isBorderVisible reports the result. When the flag is false, colors left from earlier
        // calls are not reset.
        if (borderColor != 0 && keyStyle != PrefKeys.keyStyleTransparent) {
            val borderAlphaValue = PrefsHelper.getString(mActivity, PrefKeys.borderAlpha + "_1", "255")
            val borderAlpha = borderAlphaValue!!.toInt()

            val computedColor = AdsHelper.withAlpha(borderColor, borderAlpha)

            getBinding().dividerA.setBackgroundColor(computedColor)
            getBinding().dividerB.setBackgroundColor(computedColor)
            getBinding().dividerC.setBackgroundColor(computedColor)
            res = true
        }

        settings.isBorderVisible.set(res)


        // The icons take the text color, so with gradient text they use its first color, and with
        // any other type they use 0.
        getBinding().icon24.setImageDrawable(tintDrawable(this, R.drawable.ic_setting_normal, textColor))
        getBinding().icon13.setImageDrawable(tintDrawable(this, R.drawable.ic_quotes_normal, textColor))
        getBinding().icon9.setImageDrawable(tintDrawable(this, R.drawable.ic_gif_normal, textColor))
        getBinding().icon7.setImageDrawable(tintDrawable(this, R.drawable.ic_keyboard_chatgpt, textColor))

        // Clears the previous image and overlay first, so switching from an image to a color or
        // gradient does not leave the old picture showing.
        getBinding().icon2.setImageResource(0)
        getBinding().icon3.alpha = 0f

        getBinding().icon2.setImageBitmap(null)

        val backgroundThemeMode = AdsHelper.getThemeMode(mActivity)

        val backgroundType = PrefsHelper.getInt(
            mActivity,
            1,
            PrefKeys.backgroundType + "_1"
        )
        val backgroundValue = PrefsHelper.getString(mActivity, PrefKeys.backgroundValue + "_1", "0")
        // The color type takes a decimal color int. 0 is replaced by a theme-mode color for modes
        // 1 and 2, and by 0 otherwise.
        if (backgroundType == PrefKeys.backgroundTypeColor) {
            val colorValue = backgroundValue!!.toInt()
            if (colorValue != 0) {
                getBinding().icon2.setBackgroundColor(colorValue)
            } else {
                var defaultColor = 0
                when (backgroundThemeMode) {
                    1 -> defaultColor = ThemePalette.colorSlate
                    2 -> defaultColor = ThemePalette.colorJet
                }
                getBinding().icon2.setBackgroundColor(defaultColor)
            }
        } else if (backgroundType == PrefKeys.backgroundTypeGradient) {
            // The gradient type uses the first two comma-separated colors, top to bottom at full
            // opacity.
            val colors = backgroundValue!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val gradient1 = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor(colors[0]),
                    Color.parseColor(colors[1])
                )
            )
            gradient1.shape = GradientDrawable.RECTANGLE
            getBinding().icon2.background = gradient1
        } else {
            // For the image type the value is first opened as an asset path, then as a URI through
            // the content resolver, and the black background resource is shown if both fail. The
            // overlay alpha is applied only when a picture loads.
            try {
                val ims = assets.open(backgroundValue!!)
                val d = BitmapFactory.decodeStream(ims)
                ims.close()
                getBinding().icon2.setImageResource(0)
                getBinding().icon2.setImageBitmap(d)

                val overlayAlpha = PrefsHelper.getString(
                    mActivity,
                    PrefKeys.backgroundOverlayAlpha + "_1",
                    "0"
                )
                getBinding().icon3.alpha = overlayAlpha!!.toFloat()
            } catch (ex: java.lang.Exception) {
                try {
                    val ims = contentResolver.openInputStream(Uri.parse(backgroundValue))
                    val d = BitmapFactory.decodeStream(ims)
                    ims!!.close()
                    getBinding().icon2.setImageResource(0)
                    getBinding().icon2.setImageBitmap(d)

                    val overlayAlpha = PrefsHelper.getString(
                        mActivity,
                        PrefKeys.backgroundOverlayAlpha + "_1",
                        "0"
                    )
                    getBinding().icon3.alpha = overlayAlpha!!.toFloat()
                } catch (e: java.lang.Exception) {
                    getBinding().icon2.setImageResource(R.drawable.keyboard_background_black)
                }
            }
        }

        fontAdapter?.notifyDataSetChanged()
        val list = displayedFonts
        // Clears every mark so that exactly one font ends up flagged as isDefault.
        for (j in list.indices) {
            list[j].isDefault = false
        }
        val current_font_style = PrefsHelper.getInt(
            mActivity,
            0,
            "defaultKeyboardStyle"
        )
        // A stored index past the end falls back to the first font. For example, style 12 with 10
        // fonts selects index 0.
        val index =
            if (current_font_style < list.size) current_font_style else DEFAULT_INDEX
        selectedFont = list[index]
        selectedFont?.isDefault = true
        // Writes the same object back into its slot. The flag change itself is what the following
        // refresh shows.
        list[index] = selectedFont!!
        fontAdapter?.notifyDataSetChanged()

        selectedFont = list[index]
        // Language-support fonts use the default size of 58 for Arabic, Persian and Hindi. Every
        // other case uses the font's own scale.
        getBinding().keyboardPreview.keyTextSize = (
            if (selectedFont!!.languageSupport) {
                when (language) {
                    "ar" -> defaultTextSize
                    "fa" -> defaultTextSize
                    "hi" -> defaultTextSize
                    else -> selectedFont!!.scale
                }
            } else {
                selectedFont!!.scale
            }
        )

        // Text for a position in the character table of the selected font
        val characterAt = { position: Int ->
            val font = selectedFont!!
            if (font.languageSupport) {
                // Language-support fonts take their characters from the font at DEFAULT_INDEX.
                // That is the built-in default only for English, German, Portuguese, Spanish and
                // Turkish; for other languages it is whichever font loaded first.
                if (font.favorite) {
                    (font.prefix + list[DEFAULT_INDEX].charactersArray!!.optString(position) + font.postfix).trim()
                } else {
                    list[DEFAULT_INDEX].charactersArray!!.optString(position)
                }
            } else {
                font.charactersArray!!.optString(position)
            }
        }

        // Only keys whose first code is non-negative are relabeled. A key keeps its layout label
        // when the lookup yields an empty string, which optString returns for positions past the
        // end of the table.
        val keys = keyboard!!.keys
        val keyCount = keys.size

        for (i in 0 until keyCount) {
            val key = keys[i]
            if (key.codes[0] >= 0) {
                val code = key.codes[0]
                var label = ""

                // Russian with a font whose isEnglishOnly flag is false maps codes 1032 to 1063
                // directly to positions 32 to 63. Other codes keep their labels.
                if (language == "ru" && !selectedFont!!.visible) {
                    if ((code - 1000) in 32 until 64) {
                        label = characterAt(code - 1000)
                    }
                } else {
                    // Key code ranges mapped onto positions in the character table
                    val position =
                        when {
                            (code - 1000) in 0 until 26 -> code - 1000 + 26
                            (code - 1500) in 0 until 7 -> code - 1500 + 64
                            (code - 1800) in 0 until 13 -> code - 1800 + 67
                            code - 1500 == 7 -> code - 1500 + 61
                            code - 1600 == 1 -> code - 1600 + 62
                            code - 1700 == 1 -> code - 1700 + 62
                            else -> -1
                        }
                    // For example, code 1000 gives 26, 1025 gives 51, 1500 gives 64, 1800 gives 67
                    // and 1507 gives 68, while both 1601 and 1701 give 63. Any other code gives -1
                    // and is skipped.
                    if (position >= 0) {
                        label = characterAt(position)
                    }
                }

                if (label.isNotEmpty()) {
                    key.label = label
                }
            }
        }
        // Forces the KeyboardView to redraw with the new labels and text size.
        getBinding().keyboardPreview.invalidate()
    }

    /**
     * Uses the working keyboard language when the working changed-flag is set, otherwise the
     * device locale's language. It then sets the matching flag. A code outside these thirteen
     * leaves every flag false, and Indonesian matches "in".
     */
    fun updateLanguageFlags() {
        val language = if (PrefsHelper.getBoolean(mActivity, "isKeyboardLanguageChanged1", false))
        {
            PrefsHelper.getString(mActivity, "whichLanguageKeyboard1", "en")
        }
        else {
            AdsHelper.getCurrentLocale(mActivity).language
        }

        languageFlags.isEnglish.set(language == "en")
        languageFlags.isHindi.set(language == "hi")
        languageFlags.isGerman.set(language == "de")
        languageFlags.isRussian.set(language == "ru")
        languageFlags.isPortuguese.set(language == "pt")
        languageFlags.isFrench.set(language == "fr")
        languageFlags.isSpanish.set(language == "es")
        languageFlags.isArabic.set(language == "ar")
        languageFlags.isIndonesian.set(language == "in")
        languageFlags.isPersian.set(language == "fa")
        languageFlags.isItalian.set(language == "it")
        languageFlags.isMalay.set(language == "ms")
        languageFlags.isTurkish.set(language == "tr")
    }

    /**
     * Setup order matters. The working keys are seeded before updatePreview reads them, the
     * language is resolved before the layout and font list are chosen, and keyboard, the font list
     * and fontAdapter all exist before the first updatePreview.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
        // Refills the shared PrefKeys palettes on each creation. Clearing first keeps repeated
        // launches from duplicating entries.
        val solidColors = PrefKeys.solidColors
        solidColors.clear()
        val gradientColors = PrefKeys.gradientColors
        gradientColors.clear()

        solidColors.add("#000000")
        solidColors.add("#ffffff")
        solidColors.add("#485b7b")
        solidColors.add("#ad2e95")
        solidColors.add("#f498c2")
        solidColors.add("#33797b")
        solidColors.add("#648cd4")
        solidColors.add("#83d9dc")
        solidColors.add("#f7941e")
        solidColors.add("#5d5d5d")
        solidColors.add("#f15a29")
        solidColors.add("#39b54a")
        solidColors.add("#fc3241")
        solidColors.add("#ff3e68")
        solidColors.add("#b77b02")
        solidColors.add("#00a79d")
        solidColors.add("#de4547")
        solidColors.add("#fac670")
        solidColors.add("#9ebcba")
        solidColors.add("#e5958c")
        solidColors.add("#c3a0c0")
        solidColors.add("#acc1ff")
        solidColors.add("#b0e57c")
        solidColors.add("#7c5f5d")
        solidColors.add("#d5a069")
        solidColors.add("#2f555e")
        solidColors.add("#edc7a0")
        solidColors.add("#e8a229")
        solidColors.add("#efc557")
        solidColors.add("#6ea9af")
        solidColors.add("#c9b6ca")
        solidColors.add("#421f35")
        solidColors.add("#4e4b7a")
        solidColors.add("#94404f")
        solidColors.add("#a899c0")
        solidColors.add("#f0adbe")
        solidColors.add("#da7b91")
        solidColors.add("#8d5f52")
        solidColors.add("#c56c42")
        solidColors.add("#e67660")
        solidColors.add("#f08f7e")
        solidColors.add("#ad7b5a")
        solidColors.add("#dcd0c4")
        solidColors.add("#c4b8ac")
        solidColors.add("#f0cc9a")
        solidColors.add("#f6d07b")
        solidColors.add("#708e8e")
        solidColors.add("#added8")
        solidColors.add("#9ccbc5")
        solidColors.add("#d9e5e1")
        solidColors.add("#b6d288")
        solidColors.add("#deeec1")
        solidColors.add("#cddfa1")
        solidColors.add("#a6a890")

        // Each gradient entry is a "start,end" pair, the format updatePreview splits on commas.
        gradientColors.add("#f92e65,#f97278")
        gradientColors.add("#033e9c,#14abc0")
        gradientColors.add("#8dc63f,#31b46c")
        gradientColors.add("#58a0ff,#5966ff")
        gradientColors.add("#484848,#a8a8a8")
        gradientColors.add("#f7941e,#fc3241")
        gradientColors.add("#2de4bf,#339790")
        gradientColors.add("#e9995e,#b65535")
        gradientColors.add("#ffda50,#ff46da")
        gradientColors.add("#5df5ff,#4eaeff")
        gradientColors.add("#ceb3fa,#aea5f6")
        gradientColors.add("#eddcca,#66a2be")
        gradientColors.add("#f1ecb2,#ac6d41")
        gradientColors.add("#a0eacf,#014971")
        gradientColors.add("#c0ffc8,#859b5b")
        gradientColors.add("#ffc9c9,#fa996c")
        gradientColors.add("#91dcd8,#55cac4")
        gradientColors.add("#eb9699,#e87b97")
        gradientColors.add("#fbc259,#fbac20")
        gradientColors.add("#00bf8f,#001510")
        gradientColors.add("#ff0084,#33001b")
        gradientColors.add("#6441A5,#2a0845")
        gradientColors.add("#43cea2,#185a9d")
        gradientColors.add("#FFA17F,#00223E")
        gradientColors.add("#360033,#0b8793")
        gradientColors.add("#948E99,#2E1437")
        gradientColors.add("#ADD100,#7B920A")
        gradientColors.add("#FBD3E9,#BB377D")
        gradientColors.add("#614385,#516395")
        gradientColors.add("#348F50,#56B4D3")
        gradientColors.add("#DA22FF,#9733EE")
        gradientColors.add("#603813,#b29f94")
        gradientColors.add("#ff6e7f,#bfe9ff")
        gradientColors.add("#ec008c,#fc6767")
        gradientColors.add("#ee9ca7,#ffdde1")
        gradientColors.add("#654ea3,#eaafc8")
        gradientColors.add("#FF416C,#FF4B2B")
        gradientColors.add("#ad5389,#3c1053")
        gradientColors.add("#bc4e9c,#f80759")
        gradientColors.add("#CB356B,#BD3F32")
        gradientColors.add("#D66D75,#E29587")
        gradientColors.add("#4568DC,#B06AB3")

        getBinding().setActionListener(settings)
        getBinding().setSelectionListener(languageFlags)
        getBinding().setClickListener(ThemeClickListener(this))
        getBinding().setCheckListener(SettingsCheckListener(this))

        val toolbar: Toolbar = findViewById<View>(R.id.toolbar) as MaterialToolbar
        setSupportActionBar(toolbar)
        toolbar.title = resources.getString(R.string.text_diy_keyboard)
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white)
        // The toolbar's back arrow follows the same path as the back button, through confirmExit.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Starts the session's keyboard options from their active values, and saveKeyboardSettings
        // copies them back.
        PrefsHelper.putString(this, "whichLanguageKeyboard1", PrefsHelper.getString(this, "whichLanguageKeyboard", "en"))
        PrefsHelper.putBoolean(this, "isKeyboardLanguageChanged1", PrefsHelper.getBoolean(this, "isKeyboardLanguageChanged", false))
        PrefsHelper.putBoolean(this, "isSoundOn1", PrefsHelper.getBoolean(this, "isSoundOn", true))
        PrefsHelper.putBoolean(this, "isVibrationOn1", PrefsHelper.getBoolean(this, "isVibrationOn", false))
        PrefsHelper.putBoolean(this, "isSuggestionOn1", PrefsHelper.getBoolean(this, "isSuggestionOn", true))
        PrefsHelper.putBoolean(this, "isAutoCapitalization1", PrefsHelper.getBoolean(this, "isAutoCapitalization", true))

        // Start editing from the custom theme, falling back to the active theme
        PrefsHelper.putInt(mActivity,
            PrefsHelper.getInt(mActivity,
                PrefsHelper.getInt(mActivity, PrefKeys.backgroundTypeColor, PrefKeys.backgroundType),
                PrefKeys.backgroundType + "_Custom"),
            PrefKeys.backgroundType + "_1")
        PrefsHelper.putString(mActivity, PrefKeys.backgroundValue + "_1",
            PrefsHelper.getString(mActivity, PrefKeys.backgroundValue + "_Custom",
                PrefsHelper.getString(mActivity, PrefKeys.backgroundValue, "0")!!)!!)
        PrefsHelper.putString(mActivity, PrefKeys.backgroundOverlayAlpha + "_1",
            PrefsHelper.getString(mActivity, PrefKeys.backgroundOverlayAlpha + "_Custom",
                PrefsHelper.getString(mActivity, PrefKeys.backgroundOverlayAlpha, "0")!!)!!)
        PrefsHelper.putInt(mActivity,
            PrefsHelper.getInt(mActivity,
                PrefsHelper.getInt(mActivity, PrefKeys.keyBackgroundTypeColor, PrefKeys.keyBackgroundType),
                PrefKeys.keyBackgroundType + "_Custom"),
            PrefKeys.keyBackgroundType + "_1")
        PrefsHelper.putString(mActivity, PrefKeys.keyBackgroundValue + "_1",
            PrefsHelper.getString(mActivity, PrefKeys.keyBackgroundValue + "_Custom",
                PrefsHelper.getString(mActivity, PrefKeys.keyBackgroundValue, "0")!!)!!)
        PrefsHelper.putString(mActivity, PrefKeys.keyShadowColor + "_1",
            PrefsHelper.getString(mActivity, PrefKeys.keyShadowColor + "_Custom",
                PrefsHelper.getString(mActivity, PrefKeys.keyShadowColor, "0")!!)!!)
        PrefsHelper.putString(mActivity, PrefKeys.keyBackgroundAlpha + "_1",
            PrefsHelper.getString(mActivity, PrefKeys.keyBackgroundAlpha + "_Custom",
                PrefsHelper.getString(mActivity, PrefKeys.keyBackgroundAlpha, "255")!!)!!)
        PrefsHelper.putInt(mActivity,
            PrefsHelper.getInt(mActivity,
                PrefsHelper.getInt(mActivity, 1, PrefKeys.keyStyle),
                PrefKeys.keyStyle + "_Custom"),
            PrefKeys.keyStyle + "_1")
        // Example of the three-level fallback: with no "_Custom" radius and an active radius of
        // "20", the working radius is "20"; with neither stored, it is "15".
        PrefsHelper.putString(mActivity, PrefKeys.keyRadius + "_1",
            PrefsHelper.getString(mActivity, PrefKeys.keyRadius + "_Custom",
                PrefsHelper.getString(mActivity, PrefKeys.keyRadius, "15")!!)!!)
        PrefsHelper.putString(mActivity, PrefKeys.borderColor + "_1",
            PrefsHelper.getString(mActivity, PrefKeys.borderColor + "_Custom",
                PrefsHelper.getString(mActivity, PrefKeys.borderColor, "0")!!)!!)
        PrefsHelper.putString(mActivity, PrefKeys.borderAlpha + "_1",
            PrefsHelper.getString(mActivity, PrefKeys.borderAlpha + "_Custom",
                PrefsHelper.getString(mActivity, PrefKeys.borderAlpha, "255")!!)!!)
        PrefsHelper.putBoolean(mActivity, PrefKeys.keyShadowEnabled + "_1",
            PrefsHelper.getBoolean(mActivity, PrefKeys.keyShadowEnabled + "_Custom",
                PrefsHelper.getBoolean(mActivity, PrefKeys.keyShadowEnabled, false)))
        PrefsHelper.putInt(mActivity,
            PrefsHelper.getInt(mActivity,
                PrefsHelper.getInt(mActivity, PrefKeys.textColorTypeSolid, PrefKeys.textColorType),
                PrefKeys.textColorType + "_Custom"),
            PrefKeys.textColorType + "_1")
        PrefsHelper.putString(mActivity, PrefKeys.textColorValue + "_1",
            PrefsHelper.getString(mActivity, PrefKeys.textColorValue + "_Custom",
                PrefsHelper.getString(mActivity, PrefKeys.textColorValue, "0")!!)!!)
        PrefsHelper.putString(mActivity, PrefKeys.textShadowColor + "_1",
            PrefsHelper.getString(mActivity, PrefKeys.textShadowColor + "_Custom",
                PrefsHelper.getString(mActivity, PrefKeys.textShadowColor, "0")!!)!!)

        // After a save, selectedTheme is "-1", so the editor opens with saving disabled. Any other
        // selected theme enables saving at once, so saving right away applies the seeded values.
        val selectedTheme = PrefsHelper.getString(mActivity, PrefKeys.selectedTheme, "0")
        settings.isSaveEnabled.set(selectedTheme!! != "-1")

        updateLanguageFlags()

        // Resolved the same way as in updateLanguageFlags and kept in the field that decides the
        // layout and the font files.
        language = if (PrefsHelper.getBoolean(mActivity, "isKeyboardLanguageChanged1", false))
        {
            PrefsHelper.getString(mActivity, "whichLanguageKeyboard1", "en")!!
        }
        else {
            AdsHelper.getCurrentLocale(mActivity).language
        }

        // "fr" gets its own layout here, but loadFontList gives it the English font list.
        // Languages without an entry use the default qwerty layout.
        val xmlRes =
            when (language) {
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
            }


        keyboard = ImeKeyboard(mActivity, xmlRes)
        getBinding().keyboardPreview.setKeyboard(keyboard)

        // Must come after the language is assigned, since loadFontList picks its files from it.
        loadFontList()

        getBinding().keyboardPreview.setOnKeyboardActionListener(this)
        val layoutHeight = AdsHelper.dpToPx(59)

        getBinding().keyboardPreview.viewTreeObserver?.addOnGlobalLayoutListener(LayoutSizeListener(this, layoutHeight))

        // The adapter shares displayedFonts, which loadFontList has just filled.
        fontAdapter = FontsAdapter(mActivity, displayedFonts)
        getBinding().recycler.itemAnimator = DefaultItemAnimator()
        getBinding().recycler.adapter = fontAdapter

        // The cast allows null, and null is passed on to smoothScrollToPosition unchanged.
        val layoutManager = getBinding().recycler.layoutManager as LinearLayoutManager?

        val fontStyle = PrefsHelper.getInt(
            mActivity,
            0,
            "defaultKeyboardStyle"
        )
        // Scrolls the font strip to the stored style index, the same preference updatePreview uses
        // to choose selectedFont.
        AdsHelper.smoothScrollToPosition(layoutManager, getBinding().recycler, fontStyle)

        // The switches show the working copies seeded above, not the active values.
        getBinding().switch2.isChecked = PrefsHelper.getBoolean(mActivity, "isSoundOn1", true)
        getBinding().switch4.isChecked = PrefsHelper.getBoolean(mActivity, "isVibrationOn1", false)
        getBinding().switch3.isChecked = PrefsHelper.getBoolean(mActivity, "isSuggestionOn1", true)
        getBinding().switch1.isChecked = PrefsHelper.getBoolean(mActivity, "isAutoCapitalization1", true)
        // First render. It needs keyboard, displayedFonts and fontAdapter to be ready.
        updatePreview()
        setupPager()

        AdsHelper.loadInterstitialAd(this)

        // The icon is tinted in updatePreview either way. Only its visibility depends on this
        // check.
        if (Utility.isFeatureEnabled(this)) {
            getBinding().icon7.visibility = View.VISIBLE
        } else {
            getBinding().icon7.visibility = View.GONE
        }
    }

    override fun onPress(primaryCode: Int) {

    }

    override fun onRelease(primaryCode: Int) {

    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {

    }

    override fun onText(text: CharSequence?) {

    }

    override fun swipeLeft() {

    }

    override fun swipeRight() {

    }

    override fun swipeDown() {

    }

    override fun swipeUp() {

    }

    /**
     * Ad-close callback passed by saveKeyboardSettings; closing the ad triggers nothing further.
     */
    class ThemeChangeListener : AdsHelper.AdsCloseCallback {
        override fun onClose() {

        }
    }

    companion object {
        /**
         * Slot of the fallback font selection, and the character source for language-support
         * fonts.
         */
        const val DEFAULT_INDEX = 0
    }
}
