/*
 * Routes an activity result to one of three handlers chosen by kind, casting target to the
 * matching host. Kind 4 takes the image picked in a successful result and starts a UCrop session
 * that writes into the CustomThemeActivity cache directory. Kind 5 passes the raw result to the
 * callback held by an ActivityResultHelper. Any other kind hands code 104, the result code and the
 * intent data to JalviLixEditorActivity.
 */
package com.applovin.exoplayer2.a

import android.net.Uri

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ActivityResultHelper
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import com.yalantis.ucrop.UCrop

import java.io.File

/**
 * Shared callback whose behaviour is selected by [kind].
 */
class o_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            4 -> {
                val activity = target as CustomThemeActivity
                val output = result as ActivityResult
                // -1 is Activity.RESULT_OK, so a cancelled or failed pick does no work at all.
                if (output.resultCode == -1) {
                    try {
                        // A null intent or URI throws here, so the catch skips cropping and leaves
                        // pendingImagePick as it was.
                        val intent = output.data!!
                        val data = intent.data!!
                        val themeKey = PrefKeys.THEME_KEY + "_Custom"
                        val themeType = PrefsHelper.getInt(activity.getActivity(), PrefKeys.DEFAULT_THEME, themeKey)
                        var fileName = "stylishfonts_ck.jpg"
                        // Switch to the second file name when the saved custom image already uses the first one.
                        if (themeType == PrefKeys.CUSTOM_IMAGE_THEME) {
                            val savedName = PrefsHelper.getString(
                                activity.getActivity(),
                                PrefKeys.IMAGE_NAME_KEY + "_Custom",
                                "0"
                            )!!
                            if (savedName.contains("stylishfonts_ck.jpg")) {
                                fileName = "stylishfonts_ck_2.jpg"
                            }
                        }
                        // The crop is fixed at 16:9 and capped at 800x1200 pixels, and its output
                        // goes to the cache file chosen above.
                        UCrop.of(data, Uri.fromFile(File(activity.cacheDir, fileName)))
                            .withAspectRatio(16.0f, 9.0f).withMaxResultSize(800, 1200).start(activity.getActivity())
                        // This runs only after the crop has been launched without an exception.
                        activity.pendingImagePick = false
                    } catch (e: Exception) {
                    }
                }
            }
            5 -> {
                val callback = (target as ActivityResultHelper<Any?, Any?>).callback
                // When the callback is null, the result is dropped.
                callback?.onResult(result)
            }
            else -> {
                val activity = target as JalviLixEditorActivity
                val output = result as ActivityResult
                // The result is split into code and data so the editor's handler gets the same
                // arguments as a classic onActivityResult.
                activity.handleActivityResult(104, output.resultCode, output.data)
            }
        }
    }
}

