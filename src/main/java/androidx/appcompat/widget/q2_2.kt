package androidx.appcompat.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixSeekBarListener
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity

/**
 * Shared Runnable (an app lambda holder, not an AppCompat class); kind selects the task run on target.
 */
class q2_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The keyboard is back on its letters: refresh the suggestions, as b_2 kind 11 does.
            17 -> com.applovin.adview.b_2(target, 11).run()

            // Off the main thread: the message maker's three adjust bars (brightness, contrast and
            // saturation, 0..200 with 100 unchanged) recolour the picked background photo.
            19 -> {
                val editor = (target as JalviLixSeekBarListener).activity
                // No photo has been picked yet, so there is nothing to adjust.
                val source = editor.selectedBitmap ?: return
                // Contrast runs from 0 to 2 and is 1 at progress 100.
                val contrast = editor.secondAdjustSeekBar.progress / 100f
                // Brightness 150 with contrast 100 gives offset 64. Contrast 150 with brightness
                // 100 gives 128 * (1 - 1.5) = -64, which keeps mid-grey 128 in place.
                val offset = (editor.firstAdjustSeekBar.progress - 100) * 1.28f + 128f * (1f - contrast)
                val matrix = ColorMatrix()
                matrix.setSaturation(editor.thirdAdjustSeekBar.progress / 100f)
                // postConcat applies brightness and contrast after saturation.
                matrix.postConcat(ColorMatrix(floatArrayOf(
                    contrast, 0f, 0f, 0f, offset,
                    0f, contrast, 0f, 0f, offset,
                    0f, 0f, contrast, 0f, offset,
                    0f, 0f, 0f, 1f, 0f)))
                // Each run draws into a new bitmap, so the source stays unchanged for the next
                // adjustment.
                val adjusted = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
                val paint = Paint(Paint.FILTER_BITMAP_FLAG)
                paint.colorFilter = ColorMatrixColorFilter(matrix)
                Canvas(adjusted).drawBitmap(source, 0f, 0f, paint)
                // Only the view update runs on the main thread.
                editor.runOnUiThread { editor.backgroundImage.setImageBitmap(adjusted) }
            }

            // Off the main thread: cuts the source picture out with the mask that kind 18 of
            // androidx.activity.k_2 left in cropBitmap, then builds the editor on the main thread.
            20 -> {
                val erase = target as EraseActivity
                val source = erase.sourceBitmap!!
                val mask = erase.cropBitmap!!
                val width = source.width
                val height = source.height
                // Both arrays use the source size. Reading the mask with these sizes relies on k_2
                // kind 18 having scaled it to the source.
                val pixels = IntArray(width * height)
                val maskPixels = IntArray(width * height)
                source.getPixels(pixels, 0, width, 0, 0, width, height)
                mask.getPixels(maskPixels, 0, width, 0, 0, width, height)
                for (i in pixels.indices) {
                    // The mask's alpha becomes the picture's alpha, so the background turns clear.
                    val alpha = Color.alpha(pixels[i]) * Color.alpha(maskPixels[i]) / 255
                    // The colour channels keep their values; only the top byte is replaced.
                    pixels[i] = (alpha shl 24) or (pixels[i] and 0x00ffffff)
                }
                val cut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                cut.setPixels(pixels, 0, width, 0, 0, width, height)
                erase.cropBitmap = cut
                erase.runOnUiThread(androidx.activity.b_2(erase, 15))
            }
        }
    }
}
