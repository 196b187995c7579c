package com.dorvivio.android.font.simprosys.stylishfonts.stylishtext

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.keyboard.ui.FontData
import org.json.JSONObject
import java.util.Locale

/**
 * Preference keys and type values of the keyboard theme, the letter tables the styles map from,
 * the colour lists of the theme editor and the font list of the stylish-text screens.
 *
 * Suffixes: no suffix = the applied theme, "_1" = the pending edit, "_Custom" = the saved copy.
 * Several names stand for one key (the editor writes under one name, the keyboard reads under
 * another); such names share one value here.
 */
object PrefKeys {

    // ---- keys of the keyboard theme ----

    /** Key shape (int): shapeRect, shapeOval or keyStyleTransparent. */
    const val keyStyle = "keyStyle"
    /**
     * const vals are copied into every caller at compile time, so changing a key string means
     * rebuilding the callers. Each alias is the same string as the name it is set to, so a value
     * written under one is read under all of them.
     */
    const val shapeType = keyStyle
    const val keyShape = keyStyle
    const val KEY_SHAPE_TYPE = keyStyle
    const val KEY_BACKGROUND_MODE = keyStyle
    const val SHADOW_STYLE = keyStyle

    /** Key corner radius (string of a float). */
    const val keyRadius = "keyRadius"
    const val cornerRadius = keyRadius
    const val keyEdge = keyRadius
    const val KEY_CORNER_RADIUS = keyRadius
    const val SIZE_KEY = keyRadius

    /** Key fill alpha (string 0..255). */
    const val keyBackgroundAlpha = "keyBackgroundAlpha"
    const val alphaValue = keyBackgroundAlpha
    const val keyOpacity = keyBackgroundAlpha
    const val KEY_TRANSPARENCY = keyBackgroundAlpha
    const val KEY_BACKGROUND_ALPHA = keyBackgroundAlpha
    const val KEY_OPACITY = keyBackgroundAlpha

    /** Key fill type (int): solid or gradient. */
    const val keyBackgroundType = "keyBackgroundType"
    const val fillType = keyBackgroundType
    const val KEY_BK_COLOR_TYPE = keyBackgroundType
    const val BASE_COLOR = keyBackgroundType
    const val STYLE_TYPE = keyBackgroundType
    const val keyColorType = keyBackgroundType
    const val FONT_KEY = keyBackgroundType

    /** Key fill colour (string: an int colour, or "#a,#b" for a gradient). */
    const val keyBackgroundValue = "keyBackgroundValue"
    const val fillColor = keyBackgroundValue
    const val KEY_BK_COLOR = keyBackgroundValue
    const val BASE_ALT = keyBackgroundValue
    const val fillColorKey = keyBackgroundValue
    const val STYLE_COLOR = keyBackgroundValue
    const val keyPickedColor = keyBackgroundValue

    /** Fill colour of the special keys. */
    const val keyShadowColor = "keyShadowColor"
    const val specialFillColor = keyShadowColor
    const val KEY_BK_COLOR_TWO = keyShadowColor
    const val BASE_ALT2 = keyShadowColor
    const val SECONDARY_STYLE_COLOR = keyShadowColor
    const val SHADOW_COLOR_ALT = keyShadowColor

    /** Key text colour type (int): solid or gradient. */
    const val textColorType = "textColorType"
    const val KEY_FONT_COLOR_TYPE = textColorType
    const val KEY_TEXT_COLOR_TYPE = textColorType
    const val SHADOW_COLOR = textColorType
    const val colorType = textColorType
    const val ENABLE_FLAG = textColorType

    /** Key text colour (string). */
    const val textColorValue = "textColorValue"
    const val KEY_FONT_COLOR = textColorValue
    const val KEY_TEXT_COLOR = textColorValue
    const val STROKE_COLOR = textColorValue
    const val strokeColorKey = textColorValue
    const val pickedColor = textColorValue

    /** Text colour of the special keys. */
    const val textShadowColor = "textShadowColor"
    const val specialTextColor = textShadowColor
    const val KEY_FONT_COLOR_TWO = textShadowColor
    const val STROKE_LINK = textShadowColor
    const val pickedColorCopy = textShadowColor
    const val SECONDARY_COLOR = textShadowColor

    /** Key shadow (and divider) colour (string). */
    const val borderColor = "borderColor"
    const val shadowColor = borderColor
    const val KEY_SHADOW_COLOR = borderColor
    const val BG_COLOR = borderColor
    const val textColorKey = borderColor
    const val KEY_DIVIDER_COLOR = borderColor
    const val BORDER_COLOR = borderColor

    /** Key shadow (and divider) alpha (string 0..255). */
    const val borderAlpha = "borderAlpha"
    const val shadowAlpha = borderAlpha
    const val KEY_SHADOW_OPACITY = borderAlpha
    const val keyShadowOpacity = borderAlpha
    const val KEY_DIVIDER_ALPHA = borderAlpha
    const val BORDER_OPACITY = borderAlpha

    /** Blurred (soft) key shadow (boolean). */
    const val keyShadowEnabled = "keyShadowEnabled"
    const val shadowEnabled = keyShadowEnabled
    const val KEY_SHADOW_BLURRED = keyShadowEnabled

    /** No key shadow chosen (boolean). */
    const val flagKey = "keyShadowNone"
    /**
     * flagKey's string is "keyShadowNone", and BG_TRANSPARENT is that same key.
     */
    const val BG_TRANSPARENT = flagKey

    /** Keyboard background type (int): solid, gradient or image. */
    const val backgroundType = "backgroundType"
    const val BACKGROUND_TYPE = backgroundType
    const val TEXT_COLOR_ALT = backgroundType
    const val fontIndexKey = backgroundType
    const val backgroundTypeKey = backgroundType
    const val KEY_BACKGROUND_TYPE = backgroundType
    const val KEYBOARD_STYLE = backgroundType
    const val THEME_KEY = backgroundType

    /** Keyboard background value (string: an int colour, "#a,#b", or an image path). */
    const val backgroundValue = "backgroundValue"
    const val PICKED_COLOR = backgroundValue
    const val backgroundColorKey = backgroundValue
    const val backgroundValueKey = backgroundValue
    const val KEY_BACKGROUND_COLOR = backgroundValue
    const val TEXT_COLOR = backgroundValue
    const val THEME_PATH = backgroundValue
    const val IMAGE_NAME_KEY = backgroundValue

    /** Dark overlay over the keyboard background (string of a float 0..1). */
    const val backgroundOverlayAlpha = "backgroundOverlayAlpha"
    const val BACKGROUND_OPACITY = backgroundOverlayAlpha
    const val backgroundAlphaKey = backgroundOverlayAlpha
    const val BACKGROUND_OPTION = backgroundOverlayAlpha

    /** The selected preset theme (string). */
    const val selectedTheme = "selectedTheme"
    const val SELECTED_THEME = selectedTheme
    const val THEME_NAME = selectedTheme
    const val themeColorKey = selectedTheme

    /** Background gradient of the input view (int style, string colours, string alpha). */
    const val gradientStyleKey = "gradientStyle"
    const val gradientColorsKey = "gradientColors"
    const val gradientAlphaKey = "gradientAlpha"

    /** Keys of the theme screen's own settings. */
    const val themeFont = "themeFont"
    const val backgroundColor = "backgroundColor"
    const val backgroundGradient = "backgroundGradient"
    const val backgroundImage = "backgroundImage"
    const val keyColor = "keyColor"
    const val keyBorder = "keyBorder"
    const val keyShadow = "keyShadow"
    const val textShadow = "textShadow"
    const val textOpacity = "textOpacity"
    const val textBold = "textBold"
    const val textColor = "textColor"
    const val keyPopup = "keyPopup"
    const val keyVibration = "keyVibration"
    const val IS_DARK = "isDarkTheme"

    // ---- type values ----

    /** Key shapes. */
    const val shapeRect = 1
    /**
     * Type values overlap across groups: 1 means a rect shape, a solid fill, solid text and a
     * solid background alike, so only the key being read tells them apart.
     */
    const val SHAPE_RECTANGLE = shapeRect
    const val shapeOval = 2
    const val SHAPE_CIRCLE = shapeOval
    const val keyStyleTransparent = 3
    const val BACKGROUND_MODE_TRANSPARENT = keyStyleTransparent

    /** Key fill types. */
    const val fillSolid = 1
    const val keyBackgroundTypeColor = fillSolid
    const val BK_COLOR_SOLID = fillSolid
    const val OVERLAY_COLOR = fillSolid
    const val keyColorTypePicked = fillSolid
    const val TYPE_STYLE_PICKED_COLOR = fillSolid
    const val FONT_VALUE = fillSolid
    /**
     * Equal to fillSolid only because both are 1.
     */
    const val SHADOW_VALUE = shapeRect
    const val BASE_LINK = 2

    /** Key text colour types. */
    const val solidColorType = 1
    const val textColorTypeSolid = solidColorType
    const val FONT_COLOR_SOLID = solidColorType
    const val OVERLAY_ALT = solidColorType
    const val colorTypePicked = solidColorType
    const val TEXT_COLOR_TYPE_SOLID = solidColorType
    const val gradientColorType = 2
    const val textColorTypeGradient = gradientColorType
    const val FONT_COLOR_GRADIENT = gradientColorType
    const val SHADOW_LINK = gradientColorType
    const val TEXT_COLOR_TYPE_GRADIENT = gradientColorType

    /** Keyboard background types. */
    const val TYPE_SOLID = 1
    const val backgroundTypeColor = TYPE_SOLID
    const val BACKGROUND_TYPE_SOLID = TYPE_SOLID
    const val TYPE_PICKED_COLOR = TYPE_SOLID
    const val OVERLAY_LINK = TYPE_SOLID
    const val DEFAULT_THEME = TYPE_SOLID
    const val TYPE_GRADIENT = 2
    const val backgroundTypeGradient = TYPE_GRADIENT
    const val TEXT_COLOR_LINK = TYPE_GRADIENT
    const val backgroundTypeImage = 3
    const val defaultFontIndex = backgroundTypeImage
    const val DEFAULT_STYLE_VALUE = backgroundTypeImage
    const val CUSTOM_IMAGE_THEME = backgroundTypeImage

    /** Background gradient style that keeps the current background. */
    const val noGradientStyle = 1

    /** Defaults of the theme screen's colours. */
    const val defaultBackgroundColor = -0xd8d8d9
    /**
     * -0xd2d2d3 is 0xFF2D2D2D, an opaque grey; the background default -0xd8d8d9 is 0xFF272727.
     */
    const val defaultKeyColor = -0xd2d2d3
    /**
     * -0x1 is 0xFFFFFFFF, opaque white.
     */
    const val defaultTextColor = -0x1

    // ---- letter tables ----

    private val latinUpper = Array(26) { ('A' + it).toString() }
    /**
     * 'a' + it steps through the 26 letters, so index 2 is "c".
     */
    private val latinLower = Array(26) { ('a' + it).toString() }
    private val digits = Array(10) { ('0' + it).toString() }

    /**
     * The order every style's characters follow: A-Z at 0..25, a-z at 26..51, 0-9 at 52..61.
     */
    @JvmField
    val alphabet: Array<String> = latinUpper + latinLower + digits

    /**
     * BASE_CHARACTERS, englishLetters and defaultLetters are the same array object as alphabet,
     * not copies, so writing an element through one changes all of them. For example, "c" is at 28
     * and "5" at 57.
     */
    @JvmField
    val BASE_CHARACTERS: Array<String> = alphabet

    @JvmField
    val englishLetters: Array<String> = alphabet

    @JvmField
    val defaultLetters: Array<String> = englishLetters

    /**
     * The language's own letters follow the 62 Latin ones: the ñ/ç key reads slot 63, and 62 on the
     * shift layout, so the capital comes first there; the other letters follow.
     */
    @JvmField
    val portugueseLetters: Array<String> = alphabet + arrayOf(
        "Ç", "ç", "ã", "õ", "á", "é", "í", "ó", "ú", "â", "ê", "ô", "à",
        "Ã", "Õ", "Á", "É", "Í", "Ó", "Ú", "Â", "Ê", "Ô", "À"
    )

    /**
     * 76 entries: Ñ at 62, ñ at 63, the lower-case accented letters at 64..69 and the capitals at
     * 70..75.
     */
    @JvmField
    val spanishLetters: Array<String> = alphabet + arrayOf(
        "Ñ", "ñ", "á", "é", "í", "ó", "ú", "ü",
        "Á", "É", "Í", "Ó", "Ú", "Ü"
    )

    /**
     * 74 entries with lower case first: ç at 62, ğ at 63 and the capitals from Ç at 68.
     */
    @JvmField
    val turkishLetters: Array<String> = alphabet + arrayOf(
        "ç", "ğ", "ı", "ö", "ş", "ü",
        "Ç", "Ğ", "İ", "Ö", "Ş", "Ü"
    )

    /** Combining marks that join the character before them (Devanagari, Arabic, Gujarati). */
    @JvmField
    val multiCharKeys: Array<String> = TextKeys.COMBINING_KEYS

    /**
     * Both names hold the same array from TextKeys, not a copy.
     */
    @JvmField
    val COMBINING_SIGNS: Array<String> = TextKeys.COMBINING_KEYS

    // ---- symbols ----

    /** The symbol pages of the stylish-bio composer, one code-point table each. */
    @JvmField
    val symbolGroups: ArrayList<IntArray> = arrayListOf(
        CodePointTables.arrowsAndSigns,
        CodePointTables.mathSymbols,
        CodePointTables.punctuationMarks,
        CodePointTables.canadianSyllabics,
        CodePointTables.vedicAccents,
        CodePointTables.firstSyllabicCodes,
        CodePointTables.hexagramCodes
    )

    /** The letters the bio composer restyles: a typed letter's index picks the style's glyph. */
    @JvmField
    val symbolChars: Array<String> = alphabet

    // ---- colour lists of the theme editor ----

    /** Solid colours ("#rrggbb"). */
    @JvmField
    val colorListPrimary: ArrayList<String> = arrayListOf(
        "#000000", "#ffffff", "#485b7b", "#ad2e95", "#f498c2", "#33797b", "#648cd4", "#83d9dc",
        "#f7941e", "#5d5d5d", "#f15a29", "#39b54a", "#fc3241", "#ff3e68", "#b77b02"
    )

    /** Two-stop gradients ("#rrggbb,#rrggbb"). */
    @JvmField
    val colorListSecondary: ArrayList<String> = arrayListOf(
        "#f92e65,#f97278", "#4776e6,#8e54e9", "#00c6ff,#0072ff", "#f7971e,#ffd200",
        "#11998e,#38ef7d", "#fc466b,#3f5efb", "#c33764,#1d2671", "#000000,#434343"
    )

    /** Filled by the theme editor each time it opens. */
    @JvmField
    val solidColors: ArrayList<String> = ArrayList()

    /**
     * Like solidColors, this is one list for the whole process: what one screen adds, the next one
     * sees.
     */
    @JvmField
    val gradientColors: ArrayList<String> = ArrayList()

    // ---- fonts ----

    /** The plain style of the keyboard's current language. */
    @JvmField
    var defaultFont: FontData? = null

    /** The styles of the stylish-text screens, read from the English font list by init. */
    @JvmField
    val fonts: ArrayList<FontData> = ArrayList()

    /**
     * Applies the keyboard language to the context's resources and, the first time, reads the
     * styles list.
     */
    @JvmStatic
    fun init(context: Context) {
        // The locale is applied on every call; the font list is read only while it is empty.
        refreshLocale(context)
        // Filled once per process. If parsing fails part-way, the fonts read so far stay and the
        // list is not read again. A failure before the first font leaves the list empty, so the
        // next call retries.
        if (fonts.isEmpty()) {
            try {
                // use closes the asset stream even when reading throws.
                val json = context.assets.open("font_list_keyboard_en.json").use {
                    String(it.readBytes(), Charsets.UTF_8)
                }
                val fontsArray = JSONObject(json).getJSONArray("fonts")
                for (i in 0 until fontsArray.length()) {
                    val fontObject = fontsArray.getJSONObject(i)
                    val fontData = FontData()
                    // Each get call throws when its key is missing or has another type, which ends
                    // the loop and leaves the later fonts out.
                    fontData.charactersArray = fontObject.getJSONArray("characters")
                    fontData.reverse = fontObject.getBoolean("reverse")
                    fontData.pro = fontObject.getBoolean("pro")
                    fontData.languageSupport = fontObject.getBoolean("language_support")
                    fontData.visible = fontObject.getBoolean("isEnglishOnly")
                    fontData.keyboardFlag = fontObject.getBoolean("keyboard")
                    fontData.supportedVersion = fontObject.getInt("supported_ver")
                    fontData.prefix = fontObject.getString("prefix")
                    fontData.postfix = fontObject.getString("postfix")
                    fontData.name = fontObject.getString("name")
                    fonts.add(fontData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets the locale of the keyboard language (the one chosen in settings, else the system's) on
     * the context's resources, so its layout direction and localized texts follow that language.
     */
    @JvmStatic
    fun refreshLocale(context: Context) {
        // The saved choice counts only once isKeyboardLanguageChanged is set; a null saved string
        // falls back to "en".
        val language = if (PrefsHelper.getBoolean(context, "isKeyboardLanguageChanged", false))
            PrefsHelper.getString(context, "whichLanguageKeyboard", "en") ?: "en"
        else Resources.getSystem().configuration.locales[0].language
        // Only a language code is used, so the region of the system locale is dropped.
        val locale = Locale(language)
        val resources = context.resources
        // Edits a copy, so nothing changes on the resources until updateConfiguration applies it.
        // This also sets a right-to-left direction for languages such as Arabic.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
