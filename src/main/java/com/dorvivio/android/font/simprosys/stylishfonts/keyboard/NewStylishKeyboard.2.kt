package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.KeyboardView
import android.view.inputmethod.InputMethodManager
import app.binding.KeyboardMainBaseBinding
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.AppDatabase
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import app.keyboard.ui.FontData
import app.keyboard.ui.ImeKeyboard
import app.keyboard.ui.KeyboardPickerTask
import app.keyboard.ui.KeyboardStateTask
import app.keyboard.ui.ThemePalette
import keypad.CandidateItem
import keypad.CategoryAdapter
import keypad.InputStateHolder
import app.colorpicker.pager.EmojiAdapter
import app.colorpicker.pager.EmojiTabAdapter
import app.colorpicker.pager.FontsAdapter
import app.colorpicker.pager.GifKeypadAdapter
import pager.SuggestionAdapter
import state.ItemEventHandler

open class NewStylishKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    var currentFont: FontData? = null
    var styleAdapter: FontsAdapter? = null
    var categoryAdapter: GifKeypadAdapter? = null
    var categoryAdapter2: CategoryAdapter? = null
    var inputState: InputStateHolder? = null
    var capsLockEnabled = false
    var selectedFont: FontData? = null
    var settings: EmojiAdapter? = null
    var candidateAdapter: EmojiTabAdapter? = null
    lateinit var binding: KeyboardMainBaseBinding
    lateinit var database: AppDatabase
    var hasHardwareKeyboard = false
    var commitInProgress = false
    lateinit var inputMethodManager: InputMethodManager
    var composingSwipeEnabled = false
    var shiftLocked = false
    var lastKeyTime: Long = 0
    var currentKeyboard: ImeKeyboard? = null
    var symbolsKeyboard: ImeKeyboard? = null
    var symbolsShiftKeyboard: ImeKeyboard? = null
    var qwertyKeyboard: ImeKeyboard? = null
    var qwertyShiftKeyboard: ImeKeyboard? = null
    var currentWord: String? = null
    val self = this
    var composingText = ""
    val eventHandler = ItemEventHandler()
    val keyCoordinates = ArrayList<IntArray>()
    var languageCode = "en"
    val clickHandler: KeyboardStateTask = KeyboardStateTask(this, 0)
    val commandRunnable: KeyboardPickerTask = KeyboardPickerTask(this, 0)
    val alternateStyleList = ArrayList<FontData>()
    val candidateItems = ArrayList<CandidateItem>()
    val candidateList = SuggestionAdapter()
    val pendingWords = ArrayList<String>()
    val defaultTextSize: Float
    var fontCache: HashMap<String, HashMap<String, Any>>? = null
    val rowHeightPx: Int
    val keyWidthPx: Int
    val gapPx: Int
    val paddingPx: Int
    var cursorIndex = 0
    var candidateCount = 0
    var modeFourth = 0
    var allowedCharacters: String? = null

    /**
     * Applies the saved appearance settings to key panels, text colors, and dividers.
     */
    fun applyThemeSettings() {
        val prefType = PrefsHelper.getInt(self, 1, PrefKeys.KEY_TEXT_COLOR_TYPE)
        val style = PrefsHelper.getString(self, PrefKeys.KEY_TEXT_COLOR, "0")
        val previewStyle = PrefsHelper.getInt(self, 1, PrefKeys.KEY_BACKGROUND_MODE)
        var fontColor: Int
        val previewBackground = Paint()
        previewBackground.textAlign = Paint.Align.CENTER
        previewBackground.textSize = 58.0f

        val prefThemeMode = AdsHelper.getThemeMode(self)

        if (prefType == PrefKeys.TEXT_COLOR_TYPE_SOLID) {
            // Solid colors are stored as signed decimal ARGB ints. For example, "-16777216" is
            // opaque black. A value that is not an integer throws here and leaves the views partly
            // themed.
            fontColor = style!!.toInt()
            // 0 means "use the theme's default text color"
            if (fontColor == 0) {
                // A theme mode other than 1 or 2 keeps 0, which is Color.TRANSPARENT, so the text
                // is invisible.
                if (prefThemeMode == 1) {
                    fontColor = ThemePalette.colorInk
                } else if (prefThemeMode == 2) {
                    fontColor = ThemePalette.colorIvory
                }
            }
            previewBackground.setColor(fontColor)
        } else if (prefType == PrefKeys.TEXT_COLOR_TYPE_GRADIENT) {
            // A gradient text setting has no gradient text; only the first color in the list is
            // used. For example, "#FFFFFF,#000000" gives white text.
            val parts: Array<String> = style!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            fontColor = Color.parseColor(parts[0])
        } else {
            fontColor = Color.TRANSPARENT
        }
        // Adapters that have not been created yet are skipped. Each one that exists gets its
        // colors here and is redrawn at the end of this method.
        if (styleAdapter != null) {
            styleAdapter!!.selectedColor = fontColor
            styleAdapter!!.unselectedColor = Utility.toHexColor(fontColor)
        }

        val keyboard = PrefsHelper.getString(self, PrefKeys.KEY_BACKGROUND_ALPHA, "255")
        // Alpha is stored as a string, parsed as a float and truncated by toInt() wherever it is
        // used. For example, "127.9" becomes 127. Drawable alpha expects 0–255.
        val prefKeyboard = keyboard!!.toFloat()

        val prefBackground = PrefsHelper.getInt(self, 1, PrefKeys.KEY_BACKGROUND_TYPE)
        val prefBackgroundValue =
            PrefsHelper.getString(self, PrefKeys.KEY_BACKGROUND_COLOR, "0")
        var keyBackground: Int
        var gradientDrawable: GradientDrawable? = null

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
            // In gradient mode the first gradient color also becomes keyBackground. Views tinted
            // only with keyBackground, such as the search field at the edittext_back step, get
            // that single color.
            keyBackground = Color.parseColor(gradient[0])
            gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(gradient[0]), Color.parseColor(gradient[1]))
            )
            // Gradient backgrounds get their transparency from drawable alpha. Solid ones get it
            // from the color's alpha channel through withAlpha.
            gradientDrawable.alpha = prefKeyboard.toInt()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
        }

        // One GradientDrawable instance is attached to every large panel in this method. Changing
        // its alpha, shape or colors later changes all of them at once.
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

        // Transparent mode is applied after the fill so it overrides the color or gradient just
        // set. Each later panel repeats this fill-then-clear order, so moving a fill below its
        // check would bring the background back.
        if (previewStyle == PrefKeys.BACKGROUND_MODE_TRANSPARENT) {
            binding.layoutRight.setBackgroundColor(Color.TRANSPARENT)
            binding.listRecent.setBackgroundColor(Color.TRANSPARENT)
        }

        // Apply dividers
        val divider = PrefsHelper.getString(self, PrefKeys.KEY_DIVIDER_COLOR, "0")
        // A stored divider color of 0 hides the dividers. Transparent mode also hides them,
        // whatever color is stored.
        val dividerColor = divider!!.toInt()
        if (dividerColor != Color.TRANSPARENT && previewStyle != PrefKeys.BACKGROUND_MODE_TRANSPARENT) {
            val dividerAlpha = PrefsHelper.getString(self, PrefKeys.KEY_DIVIDER_ALPHA, "255")!!
                .toInt()
            val colorValue = AdsHelper.withAlpha(dividerColor, dividerAlpha)
            binding.dividerTop.setBackgroundColor(colorValue)
            binding.dividerMiddle.setBackgroundColor(colorValue)
            binding.dividerBottom.setBackgroundColor(colorValue)
            // showDividers is the only divider state this method changes. When dividers are hidden
            // their colors are left unchanged.
            eventHandler.showDividers.set(true)
        } else {
            eventHandler.showDividers.set(false)
        }

        // Solid mode tints the existing shape resources, keeping their outlines. Gradient mode has
        // to draw the shapes itself.
        if (prefBackground == PrefKeys.BACKGROUND_TYPE_SOLID) {
            val drawableColor = getTintedDrawable(
                R.drawable.rect_gif_search_bg,
                keyBackground,
                prefKeyboard.toInt()
            )
            binding.searchContainer.setBackground(drawableColor)

            val backgroundDrawable3 = getTintedDrawable(
                R.drawable.oval,
                keyBackground,
                prefKeyboard.toInt()
            )
            binding.iconAdd.setBackground(backgroundDrawable3)
        } else {
            // Gradient mode builds a new drawable for each of these views because they need an
            // oval or a rounded rectangle. The shared rectangle cannot serve them.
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
            // The 22dp radius gives these rounded rectangles a corner radius set here, not by the
            // rect_gif_search_bg shape that solid mode tints.
            backgroundDrawable3.cornerRadius = AdsHelper.dpToPx(22).toFloat()
            binding.searchContainer.setBackground(backgroundDrawable3)
        }

        if (previewStyle == PrefKeys.BACKGROUND_MODE_TRANSPARENT) {
            binding.iconAdd.setBackgroundColor(Color.TRANSPARENT)
            binding.searchContainer.setBackgroundColor(Color.TRANSPARENT)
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
            candidateAdapter!!.unselectedColor = Utility.toHexColor(fontColor)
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

        // candidateList always exists, so it is redrawn right away instead of at the end.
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
        // A hint alpha of 170 out of 255 shows hint text at about two thirds of the text color's
        // opacity.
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

        // The attribution image is drawn at alpha 150, dimmer than the fully opaque icons.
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
            categoryAdapter!!.normalColor = Utility.toHexColor(fontColor)
        }

        val keyTextDrawableEmoji = getTintedDrawable(
            R.drawable.ic_keyboard,
            fontColor,
            255
        )
        binding.iconFont.setImageDrawable(keyTextDrawableEmoji)

        updateBackground()

        if (inputState != null) {
            var candidateFill: String = prefBackgroundValue
            // "0" is replaced here by the theme color written as a decimal string. Unlike the key
            // background, any mode other than 2 maps to colorSnow. In gradient mode the whole
            // comma list is passed on unchanged.
            if (candidateFill == "0") {
                candidateFill =
                    (if (prefThemeMode == 2) ThemePalette.colorSlate else ThemePalette.colorSnow).toString()
            }
            // Transparent mode passes an alpha of 0 instead of clearing a background, because
            // these holders only take a value and an alpha.
            val keyboardAlpha =
                if (previewStyle == PrefKeys.BACKGROUND_MODE_TRANSPARENT) 0.0f else prefKeyboard

            inputState!!.textColor = fontColor
            inputState!!.backgroundValue = candidateFill
            inputState!!.backgroundAlpha = keyboardAlpha

            // The emoji handler is optional. When it is present it gets the same color, fill and
            // alpha, then is redrawn immediately.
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
            categoryAdapter2!!.colorHex = Utility.toHexColor(fontColor)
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

        setDefaultKeyboard()

        // Redraws run after every color field has been assigned, so rebinding rows pick up the new
        // colors together.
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

}
