/*
 * Resolves a Uri to a file path for JalviLixEditorActivity and decodes that file into the static
 * CropActivity.sourceBitmap. It then posts LaunchCropRunnable to the main thread, or posts b_2
 * with kind 12 when no path was found. Every kind takes this same branch.
 */
package com.applovin.exoplayer2.b

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.CropActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ImageUtils
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.LaunchCropRunnable
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity

/**
 * Runnable whose work is selected by [kind].
 */
class g0_2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val filePath = ImageUtils.getPathFromUri(
                    (target as JalviLixEditorActivity).context,
                    argument as Uri?
                )
                if (filePath != null) {
                    // decodeFile returns null for an unreadable image, and the crop launch is
                    // still posted in that case.
                    CropActivity.sourceBitmap = BitmapFactory.decodeFile(filePath)
                    // The bitmap is set before posting, so the crop step finds it when it runs on
                    // the main thread.
                    Handler(Looper.getMainLooper()).post(LaunchCropRunnable(target))
                } else {
                    Handler(Looper.getMainLooper()).post(com.applovin.adview.b_2(target, 12))
                }
            }
        }
    }
}
