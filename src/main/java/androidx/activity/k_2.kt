package androidx.activity

import android.graphics.Bitmap
import app.billing2.TaskRunnable
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity
import org.pytorch.IValue
import org.pytorch.torchvision.TensorImageUtils

/**
 * Shared Runnable (an app lambda holder, not an androidx class); kind selects the task run on target.
 */
class k_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Off the main thread: runs the segmentation model on the source picture. The person
            // pixels become an opaque mask in cropBitmap (the rest clear) and isDirty tells whether
            // any were found; TaskRunnable kind 13 goes on from there on the main thread.
            18 -> {
                val erase = target as EraseActivity
                try {
                    val source = erase.sourceBitmap!!
                    // The model works on a picture of at most 512 px a side; the mask is scaled back.
                    val factor = minOf(1f, 512f / maxOf(source.width, source.height))
                    // maxOf(1, ...) stops a very thin picture from scaling to a side of 0, which
                    // createScaledBitmap rejects.
                    val width = maxOf(1, (source.width * factor).toInt())
                    val height = maxOf(1, (source.height * factor).toInt())
                    val input = Bitmap.createScaledBitmap(source, width, height, true)
                    val inputTensor = TensorImageUtils.bitmapToFloat32Tensor(
                        input,
                        TensorImageUtils.TORCHVISION_NORM_MEAN_RGB,
                        TensorImageUtils.TORCHVISION_NORM_STD_RGB
                    )
                    val outputTensor = erase.model!!.forward(IValue.from(inputTensor)).toDictStringKey()["out"]!!.toTensor()
                    // Scores are stored class by class: the plane of class c starts at c * plane.
                    val scores = outputTensor.dataAsFloatArray
                    val classes = outputTensor.shape()[1].toInt()
                    val plane = width * height
                    val mask = IntArray(plane)
                    var found = false
                    for (i in 0 until plane) {
                        var best = 0
                        // This is -Float.MAX_VALUE, not the positive Float.MIN_VALUE, so any
                        // finite score wins. On a tie the lower class stays.
                        var bestScore = -Float.MAX_VALUE
                        for (c in 0 until classes) {
                            val score = scores[c * plane + i]
                            if (score > bestScore) {
                                bestScore = score
                                best = c
                            }
                        }
                        if (best == PERSON) {
                            // Opaque black. Every other pixel stays 0, which is fully clear.
                            mask[i] = -0x1000000
                            found = true
                        }
                    }
                    val maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    maskBitmap.setPixels(mask, 0, width, 0, 0, width, height)
                    // Filtering while scaling back gives the mask edges partial alpha.
                    erase.cropBitmap = Bitmap.createScaledBitmap(maskBitmap, source.width, source.height, true)
                    erase.isDirty = found
                } catch (e: Exception) {
                    // Any failure, such as a null model or a missing "out" entry, counts as
                    // nothing found.
                    erase.isDirty = false
                }
                erase.runOnUiThread(TaskRunnable(erase, 13))
            }
        }
    }

    companion object {
        /** The "person" class of the 21-class segmentation output. */
        const val PERSON = 15
    }
}
