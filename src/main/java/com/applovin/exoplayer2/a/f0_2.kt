package com.applovin.exoplayer2.a

import androidx.activity.result.ActivityResult
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ActivityResultHelper
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.LaunchCropRunnable

/**
 * Shared activity-result callback (an app lambda holder, not an ExoPlayer class); kind selects the
 * handler run for target.
 */
class f0_2(@JvmField val target: Any, @JvmField val kind: Int) : ActivityResultHelper.ResultCallback<Any?> {

    override fun onResult(result: Any?) {
        // Kinds other than 6 ignore the result.
        when (kind) {
            // The crop screen opened for an image sticker (bottom presets hidden): its result goes
            // to the editor as the cropped sticker (request 104).
            6 -> {
                // The result must be an ActivityResult; any other type throws ClassCastException.
                val activityResult = result as ActivityResult
                (target as LaunchCropRunnable).activity.handleActivityResult(104, activityResult.resultCode, activityResult.data)
            }
        }
    }
}
