/*
 * Draws a keyboard preview by painting every key itself from theme preferences stored under keys
 * ending in "_1". onDraw reads the shape, corner radius, transparency and the solid or gradient
 * background and font colours once per frame. For each key it then picks the text paint and
 * background drawable, and sizes the drawable to the shape. It may also build a blurred or hard
 * shadow in temporary bitmaps before drawing the background, then the label or icon. Colour values
 * of 0 fall back to ThemePalette colours chosen by AdsHelper.getThemeMode. A long press on
 * KEYCODE_CANCEL is passed to the listener as key code -100.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import app.keyboard.ui.ThemePalette
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

class StylishLatinKeyboardViewPreview(
    context: Context,
    attrs: AttributeSet?
) : KeyboardView(
    context, attrs
) {
    /**
     * Label text size in pixels, applied to the paint at the start of every onDraw, so a change
     * shows on the next redraw.
     */
    var keyTextSize = 58f

    var mContext: Context = context


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The stock KeyboardView drawing happens first, and everything below paints over it.
        super.onDraw(canvas)


        val shapeType = PrefsHelper.getInt(mContext, 1, PrefKeys.KEY_SHAPE_TYPE + "_1")

        // Radius and transparency are stored as strings and converted with toFloat.
        val radius = PrefsHelper.getString(mContext, PrefKeys.KEY_CORNER_RADIUS + "_1", "15")
        val corner_radius = radius!!.toFloat()

        val transparency = PrefsHelper.getString(mContext, PrefKeys.KEY_TRANSPARENCY + "_1", "255")
        // Used below as the drawable alpha, 0 to 255, so "128" draws backgrounds at about half
        // opacity.
        val transparencyValue = transparency!!.toFloat()

        val bkColorType = PrefsHelper.getInt(mContext, 1, PrefKeys.KEY_BK_COLOR_TYPE + "_1")

        // Solid colours are stored as decimal ARGB ints and read with Integer.parseInt. Gradient
        // colours are comma-separated strings read with Color.parseColor, and a solid value of "0"
        // means use the palette default.
        val bkColor = PrefsHelper.getString(mContext, PrefKeys.KEY_BK_COLOR + "_1", "0")!!
        val bkColor_two = PrefsHelper.getString(mContext, PrefKeys.KEY_BK_COLOR_TWO + "_1", "0")!!

        val fontColorType = PrefsHelper.getInt(mContext, 1, PrefKeys.KEY_FONT_COLOR_TYPE + "_1")

        val fontColor = PrefsHelper.getString(mContext, PrefKeys.KEY_FONT_COLOR + "_1", "0")!!
        val fontColor_two = PrefsHelper.getString(mContext, PrefKeys.KEY_FONT_COLOR_TWO + "_1", "0")!!

        val paint = Paint()
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = keyTextSize
        paint.isAntiAlias = true

        // In every fallback below, themeMode 2 selects the second palette colour, while 1 and any
        // other value select the first.
        val themeMode = AdsHelper.getThemeMode(mContext)

        keyboard.keys.forEach { key ->
            var fontColorInt = 0
            if (fontColorType == PrefKeys.FONT_COLOR_SOLID) {
                // keys with code -11111 use the secondary colours
                if (key.codes[0] == -11111 && (Integer.parseInt(fontColor_two) == 0)) {
                    // The -11111 key takes fontColor_two and every other key takes fontColor. A
                    // stored 0 in either case picks a ThemePalette colour instead, so fontColor
                    // "0" with themeMode 2 gives colorIvory for ordinary keys.
                    fontColorInt = when (themeMode) {
                        1 -> ThemePalette.colorCharcoal
                        2 -> ThemePalette.colorPearl
                        else -> ThemePalette.colorCharcoal
                    }
                } else {
                    fontColorInt = if (key.codes[0] == -11111
                    ) Integer.parseInt(fontColor_two)
                    else if (Integer.parseInt(fontColor) == 0
                    ) when (themeMode) {
                        1 -> ThemePalette.colorInk
                        2 -> ThemePalette.colorIvory
                        else -> ThemePalette.colorInk
                    }
                    else Integer.parseInt(fontColor)
                }
                paint.color = fontColorInt
                // A shader overrides paint.color, so it is cleared for solid text.
                paint.shader = null

            } else if (fontColorType == PrefKeys.FONT_COLOR_GRADIENT) {
                // Splits a list such as "#FF0000,#0000FF," and drops trailing empty entries. At
                // least two colours must remain, because entries 0 and 1 are read below.
                val fontColor: List<String> = fontColor.split(",").run {
                    if (isNotEmpty() && last().isEmpty())
                        dropLastWhile { it.isEmpty() }
                    else this
                }
                // The second gradient colour becomes fontColorInt for tinting icons.
                fontColorInt = Color.parseColor(fontColor.toTypedArray()[1])
                // The gradient is laid out in canvas coordinates along the vertical axis rather
                // than per key, so a key's text colour depends on how far down the canvas it sits.
                paint.shader = LinearGradient(
                    0f, 0f, 0f,
                    canvas.width.toFloat(),
                    Color.parseColor(fontColor.toTypedArray()[0]),
                    Color.parseColor(fontColor.toTypedArray()[1]),
                    Shader.TileMode.CLAMP
                )


            }


            val gradientDrawable: GradientDrawable
            if (bkColorType == PrefKeys.BK_COLOR_SOLID) {
                // Same fallback rules as the font colour: -11111 uses bkColor_two, other keys use
                // bkColor, and 0 picks a palette colour. Two equal colours give a flat fill.
                val solidColorInt =
                    if (key.codes[0] == -11111 && (Integer.parseInt(bkColor_two) == 0))
                        when (themeMode) {
                            1 -> ThemePalette.colorPaper
                            2 -> ThemePalette.colorGraphite
                            else -> ThemePalette.colorPaper
                        }
                    else if (key.codes[0] == -11111)
                        Integer.parseInt(bkColor_two)
                    else if (Integer.parseInt(bkColor) == 0)
                        when (themeMode) {
                            1 -> ThemePalette.colorSnow
                            2 -> ThemePalette.colorSlate
                            else -> ThemePalette.colorSnow
                        }
                    else
                        Integer.parseInt(bkColor)
                gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(solidColorInt, solidColorInt)
                )
            } else {
                // Any type other than solid is treated as a top-to-bottom gradient of the first
                // two entries in bkColor, shared by every key including -11111.
                val bkColor: List<String> = bkColor.split(",").run {
                    if (isNotEmpty() && last().isEmpty())
                        dropLastWhile { it.isEmpty() }
                    else this
                }
                gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor(bkColor.toTypedArray()[0]),
                        Color.parseColor(bkColor.toTypedArray()[1])
                    )
                )
            }
            val keyLabel =key.label

            // Shapes other than rectangle and circle set the alpha to 0 below. That hides the
            // background and also skips the shadow, which needs alpha > 0.
            gradientDrawable.alpha = transparencyValue.toInt()

            if (shapeType == PrefKeys.SHAPE_RECTANGLE) {
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.cornerRadius = corner_radius
            } else if (shapeType == PrefKeys.SHAPE_CIRCLE) {
                gradientDrawable.shape = GradientDrawable.OVAL
            } else {
                gradientDrawable.alpha = 0
            }

            if (shapeType == PrefKeys.SHAPE_CIRCLE) {
                // In circle mode the space key stays a rounded rectangle with a fixed 35px radius.
                // Other keys get a circle on the shorter side, centred in the key: a 100x150 key
                // at (0,0) gets bounds (0,25)-(100,125).
                if (key.codes[0] == ' '.code) {
                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                    gradientDrawable.cornerRadius = 35F
                    gradientDrawable.setBounds(
                        key.x, key.y + 0, key.x + key.width + 0,
                        key.y + key.height + 0
                    )
                } else {
                    gradientDrawable.shape = GradientDrawable.OVAL
                    if (key.width < key.height) {
                        gradientDrawable.setSize(key.width, key.width)
                        gradientDrawable.setBounds(
                            key.x,
                            key.y + key.height / 2 - key.width / 2 + 0,
                            key.x + key.width,
                            key.y +key.height / 2 + key.width / 2 + 0
                        )
                    } else {
                        gradientDrawable.setSize(key.height, key.height)
                        gradientDrawable.setBounds(
                            key.x + key.width / 2 - key.height / 2,
                            key.y + 0,
                            key.x + key.width / 2 + key.height / 2,
                            key.y + key.height + 0
                        )
                    }
                }
            } else {
                // Rectangle and hidden shapes cover the whole key rectangle.
                gradientDrawable.setBounds(
                    key.x,
                    key.y + 0,
                    key.x + key.width,
                    key.y + key.height + 0
                )
            }

            // The shadow preferences are read for every key, and a shadow colour of "0" turns the
            // shadow off. The value is a packed ARGB int.
            val strShadowColorKeyboard =
                PrefsHelper.getString(mContext, PrefKeys.KEY_SHADOW_COLOR + "_1", "0")


            val shadowColor =  (strShadowColorKeyboard)!!.toInt()
            if (
                shadowColor != 0 &&
                   gradientDrawable.alpha>0) {


                val strShadowOpacityKeyboard =
                    PrefsHelper.getString(mContext, PrefKeys.KEY_SHADOW_OPACITY + "_1", "255")
                // The opacity, 0 to 255, scales the shadow's alpha in both shadow styles.
                val strShadowOpacity  =  Integer.parseInt(strShadowOpacityKeyboard!!)


                // The blurred style always uses a rounded rectangle, even in circle mode. The mask
                // is 6px larger than the key on each axis, so a 100x80 key uses 106x86 bitmaps.
                if (PrefsHelper.getBoolean(mContext,PrefKeys.KEY_SHADOW_BLURRED+"_1",false)) {


                    val shadowSize = 6f
                    val shadowWidth = key.width + shadowSize.toInt()
                    val shadowHeight = key.height + shadowSize.toInt()



                    // A white fill, used only for its alpha mask.
                    val gradientDrawable2 = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf( -1,  -1))

                    gradientDrawable2.shape = GradientDrawable.RECTANGLE
                    gradientDrawable2.cornerRadius = corner_radius


                    // draw opaque shape

                    val opaqueBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888)

                    val opaqueCanvas = Canvas(opaqueBitmap)
                    // A 3px offset centres the shape in the bitmap, leaving room for the blur on
                    // every side.
                    val shadowOffset = shadowSize * 0.5f
                    gradientDrawable2.setBounds(
                        shadowOffset.toInt(),
                        shadowOffset.toInt(),
                        shadowOffset.toInt() + key.width,
                        shadowOffset.toInt() + key.height
                    )
                    gradientDrawable2.draw(opaqueCanvas)


                    //create shadow
                    val shadowBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888)
                    val shadowCanvas = Canvas(shadowBitmap)
                    val paintShadow = Paint()
                    paintShadow.isAntiAlias = true
                    val opaqueAlphaBitmap = opaqueBitmap.extractAlpha()

                    // The blur radius is 6 × 0.3 = 1.8px, and the 0.8px shift moves the blurred
                    // mask slightly down and right.
                    paintShadow.maskFilter = BlurMaskFilter(shadowSize * 0.3f, BlurMaskFilter.Blur.NORMAL)
                    shadowCanvas.drawBitmap(opaqueAlphaBitmap, 0.8f, 0.8f, paintShadow)

                    //remove center

                    val paintCut = Paint()
                    paintCut.isAntiAlias = true
                    paintCut.xfermode =
                        PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                    // SRC_OUT keeps the blurred mask only where the shape itself is transparent.
                    // The bitmap now holds a soft ring around the shape and is empty inside it.
                    opaqueCanvas.drawBitmap(shadowBitmap, 0.0f, 0.0f, paintCut)

                    val shadowColored = Bitmap.createBitmap(
                        opaqueBitmap.width,
                        opaqueBitmap.height,
                        Bitmap.Config.ARGB_8888)
                    val canvasColor = Canvas(shadowColored)
                    canvasColor.drawColor(shadowColor)

                    paintCut.alpha = strShadowOpacity
                    paintCut.xfermode =PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    // SRC_IN fills the ring with shadowColor, keeping the ring's alpha scaled by
                    // the shadow opacity.
                    opaqueCanvas.drawBitmap(shadowColored, 0.0f, 0.0f, paintCut)

                    // Drawn 3px up and left so the ring lines up around the key.
                    canvas.drawBitmap(
                        opaqueBitmap,
                        (key.x - shadowOffset),
                        (key.y - shadowOffset),
                        null
                    )

                    // New bitmaps are allocated for each key on each frame, so they are recycled
                    // right after use.
                    opaqueBitmap.recycle()
                    shadowBitmap.recycle()
                    shadowColored.recycle()
                }else{


                    // The hard shadow starts from the key rectangle. For circle keys it narrows to
                    // the centred square used above, so a 100x150 key at (0,0) gets parentY 25 and
                    // parentHeight 100.
                    var parentX = key.x
                    var parentY = key.y
                    var parentWidth  =  key.width
                    var parentHeight  = key.height

                    // A black fill whose alpha serves as the shape mask.
                    val gradientDrawable2 = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        Color.parseColor("#000000").run {
                            intArrayOf(this, this)
                        })
                    if (shapeType == PrefKeys.SHAPE_CIRCLE) {
                        if (key.codes[0] == ' '.code) {
                            gradientDrawable2.shape = GradientDrawable.RECTANGLE
                            gradientDrawable2.cornerRadius = 35F
                        } else {
                            gradientDrawable2.shape = GradientDrawable.OVAL
                            if (key.width < key.height) {
                                gradientDrawable2.setSize(key.width, key.width)
                                parentY += (
                                        key.height - key.width) / 2
                                parentHeight =
                                    key.width + 0
                            } else if (key.width > key.height) {
                                gradientDrawable2.setSize(key.height, key.height)
                                parentX += (
                                        key.width - key.height) / 2
                                parentWidth =
                                    key.height

                            }else{

                                gradientDrawable2.setSize(key.width, key.height)

                            }
                        }
                    } else {
                        gradientDrawable2.shape = GradientDrawable.RECTANGLE
                        gradientDrawable2.cornerRadius = corner_radius
                    }


                    // The bitmaps are 4px larger than the shape, which sits at (0,0) so the mask
                    // can be shifted by 2px.
                    val shadowSize = 4f
                    val shadowWidth = parentWidth + shadowSize.toInt()
                    val shadowHeight = parentHeight + shadowSize.toInt()


                    // Draw the opaque shape
                    val opaqueBitmap = Bitmap.createBitmap(
                        shadowWidth,
                        shadowHeight,
                        Bitmap.Config.ARGB_8888)
                    val opaqueCanvas = Canvas(opaqueBitmap)


                    gradientDrawable2.setBounds(
                        0, 0,   parentWidth, parentHeight

                    )
                    gradientDrawable2.draw(opaqueCanvas)

                    val shadowBitmap = Bitmap.createBitmap(
                        shadowWidth,
                        shadowHeight,
                        Bitmap.Config.ARGB_8888)
                    val shadowCanvas = Canvas(shadowBitmap)

                    val blurredShadowBitmap = opaqueBitmap.extractAlpha()

                    // Create a solid colour layer
                    val solidShadowBitmap = Bitmap.createBitmap(
                        opaqueBitmap.width,
                        opaqueBitmap.height,
                        Bitmap.Config.ARGB_8888)
                    val solidShadowCanvas = Canvas(solidShadowBitmap)
                    solidShadowCanvas.drawColor(shadowColor)


                    // Offset the shape's alpha mask
                    val shadowOffset = shadowSize / 2f
                    // The mask is shifted 2px right and down, then SRC_IN fills it with
                    // shadowColor.
                    shadowCanvas.drawBitmap(blurredShadowBitmap, shadowOffset, shadowOffset, null)

                    val paintClip = Paint()
                    // Clip the solid colour to the offset shape
                    paintClip.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    shadowCanvas.drawBitmap(solidShadowBitmap, 0f, 0f, paintClip)


                    paintClip.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                    paintClip.alpha =   strShadowOpacity


                    // SRC_OUT onto the unshifted shape keeps only the part of the shifted shadow
                    // outside it. The result is a hard edge below and right of the key, at the
                    // shadow opacity.
                    opaqueCanvas.drawBitmap(shadowBitmap, 0f, 0f, paintClip)

                    // Draw the shadow bitmap on the main canvas at the specified position
                    canvas.drawBitmap(
                        opaqueBitmap, (parentX).toFloat(), (parentY).toFloat(),  null)

                    // Clean up
                    opaqueBitmap.recycle()
                    shadowBitmap.recycle()
                    solidShadowBitmap.recycle()
                }
            }



            // The background is drawn after the shadow and covers the shadow's interior.
            gradientDrawable.draw(canvas)
            val keyboardLabel = keyLabel
            if (keyboardLabel != null) {
                val label = keyboardLabel.toString()
                // The text is centred horizontally, and its baseline sits 15px below the key
                // centre whatever the text size.
                canvas.drawText(
                    label, (key.x
                            + key.width / 2).toFloat(), (key.y
                            + key.height / 2 + 15 + 0).toFloat(),
                    paint
                )
            } else {

                // An icon key uses key.icon when set, otherwise a drawable chosen by key code.
                // Unlisted codes get the emoticon drawable, and the resource must resolve for the
                // non-null assertion to hold.
                val drawable = DrawableCompat.wrap(
                    key.icon ?: ContextCompat.getDrawable(
                        mContext, when (key.codes[0]) {
                            Keyboard.KEYCODE_SHIFT ->
                                R.drawable.sym_ic_keyboard_shift
                            Keyboard.KEYCODE_DELETE ->
                                R.drawable.sym_ic_keyboard_backspace
                            10 ->
                                R.drawable.ic_ime_enter
                            Keyboard.KEYCODE_MODE_CHANGE->
                                R.drawable.sym_ic_keyboard_123
                            Keyboard.KEYCODE_CANCEL->
                                R.drawable.ic_insert_emoticon_green_24dp
                            -101->
                                R.drawable.sym_ic_keyboard_language_switch
                            32 -> R.drawable.sym_ic_keyboard_space_bar


                            else ->  R.drawable.ic_insert_emoticon_green_24dp
                        }
                    )!!
                )


                DrawableCompat.setTint(drawable, fontColorInt)
                // Drawing an ALPHA_8 bitmap with a paint fills its mask with the paint's colour or
                // shader, so icons follow the font colour or gradient.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight, Bitmap.Config.ALPHA_8
                )
                val canvas2 = Canvas(bitmap)
                drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                drawable.draw(canvas2)

                canvas.drawBitmap(
                    bitmap, (key.x
                            + key.width / 2 - bitmap.width / 2).toFloat(), (key.y
                            + key.height / 2 - bitmap.height / 2).toFloat(), paint
                )

                // The -101 key also gets a small language badge. It is tinted into an ARGB bitmap,
                // scaled by AdsHelper.scaleBitmapToFit into a box a third of the key width (a 90px
                // key gives 29x29), and placed 4px in from the key's top-right corner.
                if(key.codes[0]==-101){
                    val drawableLang =  DrawableCompat.wrap(
                        ContextCompat.getDrawable(mContext, R.drawable.sym_ic_keyboard_language_switch)!!)



                    DrawableCompat.setTint(drawableLang, fontColorInt)

                    val bitmap2 = Bitmap.createBitmap(drawableLang.intrinsicWidth, drawableLang.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val canvas3 = Canvas(bitmap2)
                    drawableLang.setBounds(0, 0, bitmap2.width, bitmap2.height)
                    drawableLang.draw(canvas3)

                    val  coloredBitmap = Bitmap.createBitmap(bitmap2.width, bitmap2.height, Bitmap.Config.ARGB_8888)
                    val canvas4 = Canvas(coloredBitmap)
                    canvas4.drawBitmap(bitmap2, 0f, 0f, paint)


                   val coloredBitmapNew =  AdsHelper.scaleBitmapToFit((key.width * 0.33f).toInt(), (key.width * 0.33f).toInt(),coloredBitmap)


                    canvas.drawBitmap(coloredBitmapNew, (key.x + (key.width - coloredBitmapNew.width)) -4f  , (key.y + 4f), paint)

                    coloredBitmap.recycle()
                    coloredBitmapNew.recycle()
                    bitmap2.recycle()
                }






            }

        }


    }

    /**
     * A long press on KEYCODE_CANCEL sends code -100 with null key codes and consumes the press.
     * Other keys keep KeyboardView's default long-press handling.
     */
    override fun onLongPress(key: Keyboard.Key): Boolean {
        return if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            onKeyboardActionListener.onKey(
                -100,
                null
            )
            true
        } else {
            super.onLongPress(key)
        }

    }
}
