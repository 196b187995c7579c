/*
 * Draws a custom-styled soft keyboard by painting every key itself on top of the stock
 * KeyboardView rendering. On each onDraw it reads shape, corner radius, alpha, fill, text colour
 * and shadow settings from PrefsHelper. It then builds a GradientDrawable background for each key,
 * optionally a shadow bitmap behind it, and a label or tinted icon in front. Stored colours of 0
 * fall back to ThemePalette colours chosen by AdsHelper.getThemeMode, and gradient settings are
 * comma-separated colour strings. Pressed keys get a second pass that swaps the fill and text
 * colours, and long-pressing code -3 is redirected to the keyboard action listener.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.media.AudioManager
import android.os.Vibrator
import android.util.AttributeSet
import android.view.inputmethod.InputMethodSubtype
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import app.keyboard.ui.ThemePalette

/**
 * Extends the platform KeyboardView, so key layout, touch handling and the keyboard property come
 * from the superclass; this class changes only the drawing and one long-press case.
 */
class StylishLatinKeyboardView(context: Context, attrs: AttributeSet?) : KeyboardView(context, attrs) {
    var vibrator: Vibrator? = null
    var audioManager: AudioManager? = null
    /**
     * Context used for every preference read and drawable lookup in onDraw; it is the constructor
     * context unless reassigned.
     */
    var mContext: Context = context
    /**
     * Text size in pixels given to basePaint for every key label; a new value takes effect on the
     * next redraw.
     */
    var keyTextSize: Float = 58f

    /**
     * onDraw allocates paints, drawables, shaders and bitmaps on each frame, and this annotation
     * keeps lint from flagging that.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The superclass draws the stock keys first, and everything below paints over them. All
        // settings are reread from preferences on every draw, so saved changes appear on the next
        // invalidate without a reload step. The !! and toFloat or toInt calls mean a missing or
        // non-numeric stored value throws here.
        super.onDraw(canvas)

        //shape type
        val shapeType: Int = PrefsHelper.getInt(mContext, 1, PrefKeys.shapeType)
        //key corner radius
        val keyCornerRadius: Float =
            PrefsHelper.getString(mContext, PrefKeys.cornerRadius, "15")!!.toFloat()
        //key background alpha
        val keyAlpha: Float =
            PrefsHelper.getString(mContext, PrefKeys.alphaValue, "255")!!.toFloat()

        //fill type
        val bgFillType: Int = PrefsHelper.getInt(mContext, 1, PrefKeys.fillType)
        //fill color
        val fillColor: String = PrefsHelper.getString(mContext, PrefKeys.fillColor, "0")!!
        //special fill color
        val specialFillColor: String = PrefsHelper.getString(mContext, PrefKeys.specialFillColor, "0")!!

        //text color type (normal key)
        val textColorType: Int = PrefsHelper.getInt(mContext, 1, PrefKeys.textColorType)
        //text color (normal key)
        val textColor: String = PrefsHelper.getString(mContext, PrefKeys.textColorValue, "0")!!
        //text color (special key)
        val specialTextColor: String = PrefsHelper.getString(mContext, PrefKeys.specialTextColor, "0")!!


        // One paint is shared by every key and by both the normal and pressed passes, so each
        // branch that uses it must reset color and shader itself. CENTER alignment makes
        // drawText's x the horizontal middle of the label.
        val basePaint = Paint().apply {
            textAlign = Paint.Align.CENTER
            textSize = keyTextSize
            isAntiAlias = true
        }



        // default theme
        val themeMode = AdsHelper.getThemeMode(mContext)

        // Each key is drawn in list order as shadow, then background, then label or icon, then an
        // optional pressed overlay, so later keys paint over earlier ones where they overlap.
        for (key in keyboard.keys) {

            var keyTextColor: Int
            // Solid text colour: keys whose first code is -111111 use the special text colour and
            // all others use the normal one. A stored 0 means the ThemePalette default for
            // themeMode 1 or 2, and any other mode is treated like 1.
            if (textColorType == PrefKeys.solidColorType) {
                keyTextColor = when (key.codes[0]) {
                    -111111 -> {
                        if (specialTextColor.toInt() == 0) when (themeMode) {
                            1 -> ThemePalette.colorCharcoal
                            2 -> ThemePalette.colorPearl
                            else -> ThemePalette.colorCharcoal
                        } else specialTextColor.toInt()
                    }
                    else -> {
                        if (textColor.toInt() == 0) when (themeMode) {
                            1 -> ThemePalette.colorInk
                            2 -> ThemePalette.colorIvory
                            else -> ThemePalette.colorInk
                        } else textColor.toInt()
                    }
                }



                basePaint.color = keyTextColor


                // The shader is cleared because basePaint is reused; a gradient set for an earlier
                // key would otherwise still override this solid colour.
                basePaint.shader = null // remove gradient if any
            } else if (textColorType == PrefKeys.gradientColorType) {
                // Gradient settings hold at least two comma-separated colour strings such as
                // "#FF0000,#0000FF", and fewer than two entries makes colors[1] throw. The second
                // colour also becomes keyTextColor, which later tints icons.
                val colors: Array<String> = textColor.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                keyTextColor = colors[1].toColorInt()
                // The gradient runs vertically from y 0 to a y equal to the canvas width and is
                // clamped beyond that, so a label's shade depends on its position on the canvas
                // rather than on its own key.
                val shader = LinearGradient(
                    0f, 0f, 0f, canvas.width.toFloat(),
                    colors[0].toColorInt(),
                    colors[1].toColorInt(),
                    Shader.TileMode.CLAMP
                )
                basePaint.shader = shader
            } else {
                // With any other text colour type, basePaint keeps whatever the previous key set,
                // and icons are tinted with 0.
                keyTextColor = 0
            }

            val baseDrawable: GradientDrawable

            // determine solid / gradient
            if (bgFillType == PrefKeys.fillSolid) {
                // Solid fill follows the same rule as text: code -111111 keys use the special fill
                // colour, others the normal one, and 0 falls back to a theme palette colour. The
                // single colour is passed twice because this GradientDrawable constructor takes a
                // colour array.
                val colorInt = when (key.codes[0]) {
                    -111111 -> if (specialFillColor.toInt() == 0)
                        when (themeMode) {
                            1 -> ThemePalette.colorPaper
                            2 -> ThemePalette.colorGraphite
                            else -> ThemePalette.colorPaper
                        }
                    else
                        specialFillColor.toInt()

                    else -> {
                        if (fillColor.toInt() == 0)
                            when (themeMode) {
                                1 -> ThemePalette.colorSnow
                                2 -> ThemePalette.colorSlate
                                else -> ThemePalette.colorSnow
                            }
                        else
                            fillColor.toInt()
                    }
                }

                baseDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(colorInt, colorInt)
                )
            } else {
                // Any fill type other than solid is read as a two-colour top-to-bottom gradient
                // from the comma-separated fillColor string.
                val colors = fillColor.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                baseDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(colors[0].toColorInt(), colors[1].toColorInt())
                )
            }

            // get key label icon
            val key_iconLabel = key.label
            var bitmap: Bitmap
            // Alpha is set before the shape choice so that the fallback branch below can override
            // it to 0.
            baseDrawable.alpha = keyAlpha.toInt()
            // shape
            if (shapeType == PrefKeys.shapeRect) {
                baseDrawable.shape = GradientDrawable.RECTANGLE
                baseDrawable.cornerRadius = keyCornerRadius
            } else if (shapeType == PrefKeys.shapeOval) {
                baseDrawable.shape = GradientDrawable.OVAL
            } else {
                // Unknown shape types make the background fully transparent, and that zero alpha
                // also skips the shadow block below.
                baseDrawable.alpha = 0
            }
            // Oval keys become round by fitting a square into the key. For a 100 by 160 key the
            // width is smaller, so the circle is 100 by 100 and its top sits at key.y + 80 - 50 =
            // key.y + 30. The space key is the exception and gets a full-size capsule instead.
            if (shapeType == PrefKeys.shapeOval) {
                val isSpaceKey: Boolean = key.codes[0] == 32

                if (isSpaceKey) {
                    // Capsule shape for spacebar
                    baseDrawable.shape = GradientDrawable.RECTANGLE
                    // Fixed corner radius for the capsule
                    val capsuleRadius: Float = 35.0f
                    // A fixed 35 pixel radius rounds the ends of the full-width space key whatever
                    // the corner radius setting is.
                    baseDrawable.cornerRadius = capsuleRadius
                    baseDrawable.setBounds(
                        key.x + 0,
                        key.y + 0,
                        key.x + key.width + 0,
                        key.y + key.height + 0
                    )
                } else {
                    // Normal oval shape for other keys
                    baseDrawable.shape = GradientDrawable.OVAL // Reset shape to oval

                    if (key.width < key.height) {
                        baseDrawable.setSize(key.width, key.width)
                        baseDrawable.setBounds(
                            key.x,
                            key.y + (key.height / 2) - key.width / 2 + 0,
                            key.x + key.width,
                            key.y + key.height / 2 + key.width / 2 + 0
                        )
                    } else {
                        // Wider or square keys centre a height-sized circle horizontally, so a 160
                        // by 100 key spans key.x + 30 to key.x + 130.
                        baseDrawable.setSize(key.height, key.height)
                        baseDrawable.setBounds(
                            key.x + (key.width / 2) - key.height / 2,
                            key.y + 0,
                            key.x + key.width / 2 + key.height / 2,
                            key.y + key.height + 0
                        )
                    }
                }
            } else {
                // Rectangle and hidden shapes cover the whole key rectangle; the rectangle's
                // corner radius was already set above.
                baseDrawable.setBounds(
                    key.x,
                    key.y + 0,
                    key.x + key.width,
                    key.y + key.height + 0
                )
            }

            //shadow
            val baseDrawablevalue = baseDrawable


            // Shadow colour is stored as a decimal int string. A value of 0 disables shadows, and
            // the alpha check skips keys whose background is hidden.
            val shadowColor: Int =
                PrefsHelper.getString(mContext, PrefKeys.shadowColor, "0")!!.toInt()
            if (shadowColor != 0 && baseDrawablevalue.alpha > 0) {
                val shadowAlpha: Int =
                    PrefsHelper.getString(mContext, PrefKeys.shadowAlpha, "255")!!.toInt()
                val shadowSmoothness: Boolean = PrefsHelper.getBoolean(
                    mContext,
                    PrefKeys.shadowEnabled,
                    false
                )
                // The shadowEnabled flag selects between the blurred outline shadow here and the
                // hard offset shadow in the else branch.
                if (shadowSmoothness) {
                    // The working bitmaps are 6 pixels larger than the key so the blur and offset
                    // have room. The key mask is drawn at an inset of 3, and the final draw at
                    // key.x - 3, key.y - 3 cancels that inset.
                    val viewBitmap = createBitmap(
                        key.width + 6,
                        key.height + 6
                    )
                    val viewCanvas = Canvas(viewBitmap)
                    // The mask is an opaque white rounded rectangle using the corner radius
                    // setting, even for oval keys; only its alpha is used afterwards.
                    val maskDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(-0x1, -0x1)
                    ).apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = keyCornerRadius
                        setBounds(3, 3, key.width + 3, key.height + 3)
                    }
                    maskDrawable.draw(viewCanvas)


                    //shadow view
                    val shadowBitmap = createBitmap(
                        key.width + 6,
                        key.height + 6
                    )
                    val shadowCanvas = Canvas(shadowBitmap)
                    val shadowPaint = Paint().apply {
                        isAntiAlias = true

                    }



                    // extractAlpha keeps only the mask's coverage, which is then blurred with a
                    // 1.8 pixel radius (6 * 0.3) and shifted by 0.8 pixels to form the soft
                    // shadow.
                    val shadowAlphaOnly = viewBitmap.extractAlpha()
                    shadowPaint.maskFilter =
                        BlurMaskFilter(6f * 0.3f, BlurMaskFilter.Blur.NORMAL)
                    shadowCanvas.drawBitmap(shadowAlphaOnly, 0.8f, 0.8f, shadowPaint)
                    val finalPaint = Paint().apply {
                        isAntiAlias = true
                        // SRC_OUT keeps the blurred shadow only where the mask is transparent, so
                        // viewBitmap ends up holding just the part of the shadow that spills
                        // outside the key shape.
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                    }
                    viewCanvas.drawBitmap(shadowBitmap, 0f, 0f, finalPaint)
                    val finalShadowBitmap =
                        createBitmap(viewBitmap.width, viewBitmap.height)
                    val finalShadowCanvas = Canvas(finalShadowBitmap)
                    finalShadowCanvas.drawColor(shadowColor)
                    finalPaint.alpha = shadowAlpha
                    // SRC_IN then recolours what remains with the shadow colour at shadowAlpha
                    // while keeping the shape of the spill.
                    finalPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    viewCanvas.drawBitmap(finalShadowBitmap, 0f, 0f, finalPaint)

                    //draw key view on canvas
                    canvas.drawBitmap(viewBitmap, (key.x - 3).toFloat(), (key.y - 3).toFloat(), null)
                    // These bitmaps are released right after drawing because new ones are created
                    // for every key on every frame.
                    viewBitmap.recycle()
                    shadowBitmap.recycle()
                    finalShadowBitmap.recycle()

                } else {
                    var keyX = key.x
                    var keyY = key.y
                    var keyWidth = key.width
                    var keyHeight = key.height
                    // Hard shadow: the key's silhouette is offset by half this thickness, 2
                    // pixels, to the right and down, and only the part outside the key shape is
                    // drawn.
                    val shadowThickness = 4


                    val maxShadowColor = "#000000".toColorInt()

                    //use 100% black while drawing base
                    val baseDrawablevalue1 = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(maxShadowColor, maxShadowColor)
                    )

                    // Determine shape for the drawable mask
                    if (shapeType == PrefKeys.shapeOval) {
                        if (key.codes[0] == 32) { // Space key
                            baseDrawablevalue1.shape = GradientDrawable.RECTANGLE
                            baseDrawablevalue1.cornerRadius = 35.0f
                        } else { // Other oval keys
                            baseDrawablevalue1.shape = GradientDrawable.OVAL
                            if (key.width < key.height) {
                                baseDrawablevalue1.setSize(key.width, key.width)
                                // For non-space oval keys the drawing area shrinks to the centred
                                // square the oval occupies. For a 100 by 160 key, keyY moves down
                                // 30 and keyHeight becomes 100, matching the visible circle.
                                keyY += (key.height - key.width) / 2
                                keyHeight = key.width
                            } else if (key.width > key.height) {
                                baseDrawablevalue1.setSize(key.height, key.height)
                                keyX += (key.width - key.height) / 2
                                keyWidth = key.height
                            } else {
                                baseDrawablevalue1.setSize(key.width, key.height)
                            }
                        }
                    } else { // Other shapes
                        // Rectangle and any other shape type use the corner radius setting for the
                        // silhouette.
                        baseDrawablevalue1.shape = GradientDrawable.RECTANGLE
                        baseDrawablevalue1.cornerRadius = keyCornerRadius
                    }

                    // --- Shadow Processing using Bitmaps ---

                    // Larger canvas to accommodate the shadow offset
                    val tempBitmapWidth = keyWidth + shadowThickness
                    // The temporary bitmaps are the key area plus the thickness, for example 104
                    // by 104 for a 100 pixel circle, which leaves room for the copy offset by 2
                    // pixels.
                    val tempBitmapHeight = keyHeight + shadowThickness

                    // Mask Bitmap: The key's shape, drawn in BLACK (on transparent background)
                    val maskBitmap = createBitmap(tempBitmapWidth, tempBitmapHeight)
                    val maskCanvas = Canvas(maskBitmap)
                    // The silhouette is drawn at the bitmap origin; only the offset copy extends
                    // into the extra margin.
                    baseDrawablevalue1.setBounds(0, 0, keyWidth, keyHeight)
                    // Draw shape in its final position on the temp canvas
                    baseDrawablevalue1.draw(maskCanvas)


                    // Shadow Bitmap: the offset silhouette
                    val shadowBitmap = createBitmap(tempBitmapWidth, tempBitmapHeight)
                    val shadowCanvas = Canvas(shadowBitmap)

                    // Extract alpha of the mask bitmap (black/transparent shape)
                    val alphaBitmap = maskBitmap.extractAlpha()
                    // Solid bitmap in the shadow color
                    val finalShadowColorBitmap = createBitmap(maskBitmap.width, maskBitmap.height)
                    // This solid bitmap in the shadow colour is used below with SRC_IN to paint
                    // the offset silhouette.
                    Canvas(finalShadowColorBitmap).drawColor(shadowColor)

                    // Draw the shadow shape at the offset
                    shadowCanvas.drawBitmap(alphaBitmap, (shadowThickness / 2f), (shadowThickness / 2f), null)

                    // Now, apply the shadow color to the shadowBitmap:
                    val colorEffectPaint = Paint()
                    // SRC_IN colours only the pixels covered by the offset silhouette.
                    colorEffectPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    shadowCanvas.drawBitmap(finalShadowColorBitmap, 0f, 0f, colorEffectPaint)

                    // Cut the shadow out of the mask, using the shadow alpha
                    colorEffectPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                    // SRC_OUT with shadowAlpha replaces the mask's contents with the coloured
                    // shadow wherever the mask was empty. The black silhouette disappears, and
                    // only the sliver showing below and to the right of the key remains, drawn
                    // next at keyX, keyY.
                    colorEffectPaint.alpha = shadowAlpha
                    maskCanvas.drawBitmap(shadowBitmap, 0f, 0f, colorEffectPaint)


                    // Final Draw: Draw the mask bitmap onto the main keyboard canvas.
                    canvas.drawBitmap(maskBitmap, keyX.toFloat(), keyY.toFloat(), null)

                    // Clean up temp bitmaps
                    maskBitmap.recycle()
                    shadowBitmap.recycle()
                    finalShadowColorBitmap.recycle()
                }
            }
            // End of Shadow Application

            baseDrawable.draw(canvas) //shape draw on canvas

            //label
            if (key_iconLabel != null) {
                // CENTER alignment centres the label horizontally, and the baseline sits 15 pixels
                // below the key's vertical middle.
                canvas.drawText(
                    key_iconLabel.toString(),
                    (key.x + key.width / 2).toFloat(),
                    (key.y + key.height / 2 + 15 + 0).toFloat(),
                    basePaint
                )
            } else {
                //icon
                val drawable: Drawable = key.icon
                    ?.let { DrawableCompat.wrap(it) }
                    ?: DrawableCompat.wrap(
                        ContextCompat.getDrawable(
                            mContext,
                            when (key.codes[0]) {
                                -1 -> R.drawable.sym_ic_keyboard_shift
                                -5 -> R.drawable.sym_ic_keyboard_backspace
                                -3 -> R.drawable.ic_insert_emoticon_green_24dp
                                -101 -> R.drawable.ic_speech_to_text
                                -2 -> R.drawable.sym_ic_keyboard_123
                                10 -> R.drawable.ic_ime_enter
                                32 -> R.drawable.sym_ic_keyboard_space_bar
                                else -> R.drawable.ic_insert_emoticon_green_24dp
                            }
                        )!!
                    )

                // Apply correct tint
                DrawableCompat.setTint(drawable, keyTextColor)

                // Create bitmap
                bitmap = createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ALPHA_8
                )

                // Draw on canvas
                drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                // The drawable is the key's own icon, or else one chosen by the first key code,
                // and unlisted codes get the emoticon drawable. The ALPHA_8 bitmap stores only
                // coverage, so the visible colour comes from basePaint when the bitmap is drawn.
                // It is centred by subtracting half its size from the key's middle; for example, a
                // 48 pixel icon on a 120 pixel key starts 36 pixels in.
                drawable.draw(Canvas(bitmap))

                // Extra language switch icon on the speech key
                if (key.codes[0] == -101) {
                    // Load & tint globe icon
                    val drawable1 = DrawableCompat.wrap(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.sym_ic_keyboard_language_switch
                        )!!
                    )
                    // The globe overlay gets the same tint and is rendered into a full-colour
                    // ARGB_8888 bitmap, which is then copied through basePaint into
                    // safeIconBitmap.
                    DrawableCompat.setTint(drawable1, keyTextColor)

                    // Create temp bitmap to hold the icon
                    val iconBitmap = createBitmap(
                        drawable1.intrinsicWidth,
                        drawable1.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val iconCanvas = Canvas(iconBitmap)
                    drawable1.setBounds(0, 0, iconBitmap.width, iconBitmap.height)
                    drawable1.draw(iconCanvas)
                    val safeIconBitmap = createBitmap(iconBitmap.width, iconBitmap.height)
                    Canvas(safeIconBitmap).apply {
                        drawBitmap(iconBitmap, 0f, 0f, basePaint)
                    }

                    // Scale icon to ~33% of key width
                    val scaleSize =
                        (key.width * 0.33f).toInt()  // Adjust this for a bigger/smaller icon
                    // scaleSize is 33% of the key width, truncated, for example 39 for a 120 pixel
                    // key. It is passed as both target dimensions to AdsHelper.scaleBitmapToFit.
                    val scaledIcon = AdsHelper.scaleBitmapToFit(scaleSize, scaleSize, safeIconBitmap)

                    // Calculate position (top-right with margin)
                    val x = key.x + (key.width - scaledIcon.width) - 4f // Small margin
                    // The globe goes in the key's top-right corner with a 4 pixel inset, using the
                    // returned bitmap's own width. The main icon is drawn afterwards and covers it
                    // where they overlap.
                    val y = key.y + 4f // Small margin

                    // Draw onto main keyboard bitmap
                    canvas.drawBitmap(scaledIcon, x, y, basePaint)
                    // Clean up
                    safeIconBitmap.recycle()
                    scaledIcon.recycle()
                    iconBitmap.recycle()
                }
                // Draw main key bitmap on canvas
                canvas.drawBitmap(
                    bitmap,
                    (key.x + key.width / 2 - bitmap.width / 2).toFloat(),
                    (key.y + key.height / 2 - bitmap.height / 2).toFloat(),
                    basePaint
                )
            }
            //when press changes
            if (key.pressed) {
                //pressed key background from the text color
                var gradientDrawable: GradientDrawable = baseDrawable
                // The pressed overlay swaps roles: its shape is filled with the text colour or
                // text gradient, while basePaint switches to the fill colour for the label or
                // icon. Here a stored 0 falls back to palette colours only for theme modes 1 and
                // 2, and any other mode gives 0, which is fully transparent. The -111111 special
                // colours are not read in this pass.
                if (textColorType == PrefKeys.solidColorType) {
                    keyTextColor = textColor.toInt()
                    if (keyTextColor == 0) keyTextColor = when (themeMode) {
                        1 -> ThemePalette.colorInk
                        2 -> ThemePalette.colorIvory
                        else -> 0
                    }
                    gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(keyTextColor, keyTextColor)
                    )
                } else if (textColorType == PrefKeys.gradientColorType) {
                    val colors: Array<String> =
                        textColor.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    keyTextColor = colors[1].toColorInt()
                    gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(colors[0].toColorInt(), colors[1].toColorInt())
                    )
                }
                // basePaint now carries the key's fill, either solid with the palette fallback or
                // the two-colour gradient, for drawing the pressed label or icon.
                if (bgFillType == PrefKeys.fillSolid) {
                    val pressPaintValue: String = fillColor
                    var pressPaintInt: Int = pressPaintValue.toInt()
                    if (pressPaintInt == 0) pressPaintInt = when (themeMode) {
                        1 -> ThemePalette.colorSnow
                        2 -> ThemePalette.colorSlate
                        else -> 0
                    }
                    basePaint.color = pressPaintInt
                    basePaint.shader = null // remove gradient if any
                } else {
                    val colors: Array<String> =
                        fillColor.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val shader = LinearGradient(
                        0f, 0f, 0f, canvas.width.toFloat(),
                        colors[0].toColorInt(),
                        colors[1].toColorInt(),
                        Shader.TileMode.CLAMP
                    )
                    basePaint.shader = shader
                }
                //get key label icon
                val key_iconLabel2 = key.label
                // Labelled keys move the whole pressed overlay, shape and label, 100 pixels up
                // through this negative offset; icon keys use 0 and stay over the key.
                val iconSpacing: Int = if (key_iconLabel2 == null) 0 else -100

                // shape
                if (shapeType == PrefKeys.shapeRect) {
                    // If the text colour type matched neither branch above, gradientDrawable is
                    // still the baseDrawable object, so these calls reshape the background that
                    // was already drawn.
                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                    gradientDrawable.cornerRadius = keyCornerRadius
                } else if (shapeType == PrefKeys.shapeOval) {
                    gradientDrawable.shape = GradientDrawable.OVAL
                } else {
                    // An unknown shape type makes the pressed overlay transparent as well.
                    gradientDrawable.alpha = 0
                }
                if (shapeType == PrefKeys.shapeOval) {
                    val isSpaceKey: Boolean = key.codes[0] == 32

                    // For a labelled space key the -100 offset is added only to the right and
                    // bottom edges, so the capsule shrinks by 100 pixels each way instead of
                    // moving.
                    if (isSpaceKey) {
                        // Capsule shape for spacebar
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        // Fixed corner radius for the capsule
                        val capsuleRadius: Float = 35.0f
                        gradientDrawable.cornerRadius = capsuleRadius
                        gradientDrawable.setBounds(
                            key.x + 0,
                            key.y + 0,
                            key.x + key.width + iconSpacing,
                            key.y + key.height + iconSpacing
                        )
                    } else {
                        // Normal oval shape for other keys
                        gradientDrawable.shape = GradientDrawable.OVAL // Reset shape to oval

                        // Uses the same square fitting as the normal pass, with iconSpacing added
                        // to both vertical edges.
                        if (key.width < key.height) {
                            gradientDrawable.setSize(key.width, key.width)
                            gradientDrawable.setBounds(
                                key.x,
                                key.y + (key.height / 2) - key.width / 2 + iconSpacing,
                                key.x + key.width,
                                key.y + key.height / 2 + key.width / 2 + iconSpacing
                            )
                        } else {
                            gradientDrawable.setSize(key.height, key.height)
                            gradientDrawable.setBounds(
                                key.x + (key.width / 2) - key.height / 2,
                                key.y + iconSpacing,
                                key.x + key.width / 2 + key.height / 2,
                                key.y + key.height + iconSpacing
                            )
                        }
                    }
                } else {
                    gradientDrawable.setBounds(
                        key.x,
                        key.y + iconSpacing,
                        key.x + key.width,
                        key.y + key.height + iconSpacing
                    )
                }
                // The overlay is drawn over the key from the normal pass, so where it is opaque it
                // hides that background and label.
                gradientDrawable.draw(canvas)
                //lable draw
                if (key_iconLabel2 != null) {
                    // The pressed label is drawn with basePaint, which now holds the fill colour
                    // or fill gradient.
                    canvas.drawText(
                        key_iconLabel2.toString(),
                        (key.x + key.width / 2).toFloat(),
                        (key.y + key.height / 2 + 15 + iconSpacing).toFloat(),
                        basePaint
                    )
                } else {
                    //icon
                    val drawable1: Drawable = key.icon
                        ?.let { DrawableCompat.wrap(it) }
                        ?: DrawableCompat.wrap(
                            ContextCompat.getDrawable(
                                mContext,
                                when (key.codes[0]) {
                                    -1 -> R.drawable.sym_ic_keyboard_shift
                                    -5 -> R.drawable.sym_ic_keyboard_backspace
                                    -3 -> R.drawable.ic_insert_emoticon_green_24dp
                                    -101 -> R.drawable.ic_speech_to_text
                                    -2 -> R.drawable.sym_ic_keyboard_123
                                    10 -> R.drawable.ic_ime_enter
                                    32 -> R.drawable.sym_ic_keyboard_space_bar
                                    else -> R.drawable.ic_insert_emoticon_green_24dp
                                }
                            )!!
                        )

                    // Apply correct tint
                    DrawableCompat.setTint(drawable1, keyTextColor)

                    // Create bitmap
                    bitmap = createBitmap(
                        drawable1.intrinsicWidth,
                        drawable1.intrinsicHeight,
                        Bitmap.Config.ALPHA_8
                    )
                    // As in the normal pass, the ALPHA_8 bitmap keeps only coverage, so the
                    // pressed icon takes basePaint's fill colour.
                    drawable1.setBounds(0, 0, bitmap.width, bitmap.height)
                    drawable1.draw(Canvas(bitmap))

                    // Extra language switch icon on the speech key
                    if (key.codes[0] == -101) {
                        // Key-sized bitmap that holds the overlay

                        val maskBitmap = createBitmap(key.width, key.height)
                        // For the speech key the globe is first composed into a key-sized bitmap
                        // at its top-right with a 4 pixel inset. That whole bitmap is then drawn
                        // at the key's origin, which gives the same position as in the normal
                        // pass.
                        val maskCanvas = Canvas(maskBitmap)

                        // Load & tint globe icon
                        val drawable2 = DrawableCompat.wrap(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.sym_ic_keyboard_language_switch
                            )!!
                        )
                        DrawableCompat.setTint(drawable2, keyTextColor)

                        // Create temp bitmap to hold the icon
                        val iconBitmap = createBitmap(
                            drawable2.intrinsicWidth,
                            drawable2.intrinsicHeight,
                            Bitmap.Config.ALPHA_8
                        )
                        val iconCanvas = Canvas(iconBitmap)
                        drawable2.setBounds(0, 0, iconBitmap.width, iconBitmap.height)
                        drawable2.draw(iconCanvas)
                        val safeIconBitmap = createBitmap(iconBitmap.width, iconBitmap.height)
                        Canvas(safeIconBitmap).drawBitmap(iconBitmap, 0f, 0f, basePaint)

                        // Scale icon to ~33% of key width
                        val scaleSize =
                            (key.width * 0.33f).toInt()  // Adjust this for a bigger/smaller icon
                        // Uses the same 33% target as the normal pass, for example 39 pixels on a
                        // 120 pixel key.
                        val scaledIcon =
                            AdsHelper.scaleBitmapToFit(scaleSize, scaleSize, safeIconBitmap)

                        // Calculate position (top-right with margin)
                        val x = maskBitmap.width - scaledIcon.width - 4f // Small margin
                        val y = 4f // Small margin

                        // Draw onto the key-sized bitmap
                        maskCanvas.drawBitmap(scaledIcon, x, y, basePaint)

                        // Draw the temporary, scaled bitmap onto the main canvas
                        canvas.drawBitmap(
                            maskBitmap,
                            key.x.toFloat(),
                            key.y.toFloat(),
                            basePaint
                        )
                        // Clean up
                        maskBitmap.recycle()
                        scaledIcon.recycle()
                        iconBitmap.recycle()
                        safeIconBitmap.recycle()
                    }

                    // The main icon is centred on the key and drawn after the globe overlay, so it
                    // covers the overlay where they meet.
                    canvas.drawBitmap(
                        bitmap,
                        (key.x + key.width / 2 - bitmap.width / 2).toFloat(),
                        (key.y + key.height / 2 - bitmap.height / 2).toFloat(),
                        basePaint
                    )
                }
            }
        }
    }

    fun setLanguageSwitchKeyVisible(visible: Boolean) {
    }

    fun setSubtypeOnSpaceKey(subtype: InputMethodSubtype?) {
        // The subtype is not read. The call only marks every key for redraw, which reruns onDraw
        // with the current preferences.
        invalidateAllKeys()
    }

    override fun onLongPress(key: Keyboard.Key): Boolean {
        // A long press on code -3 sends code -100 to the action listener with null key codes and
        // returns true, so the superclass long-press handling is skipped. Every other key falls
        // through to the superclass.
        if (key.codes[0] == -3 /* KEYCODE_EMOJI */) {
            onKeyboardActionListener.onKey(-100, null)
            return true
        } else {
            return super.onLongPress(key)
        }
    }
}
