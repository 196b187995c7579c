package com.applovin.exoplayer2.i

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.ThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ActivityResultHelper

/**
 * One adapter for several callback interfaces; which one is used decides what a must be, and other
 * calls fail the cast.
 */
class n_2(@JvmField val a: Any?) : com.applovin.exoplayer2.c.i_2.a_2, Continuation<Any?, Any?>,
    ActivityResultHelper.ActivityResultCallback {

    override fun releaseOutputBuffer(outputBuffer: com.applovin.exoplayer2.c.i_2?) {
        (a as d_2).releaseOutputBuffer(outputBuffer as k_2?)
    }

    override fun then(task: Task<Any?>): Any? {
        val taskCompletionSource = a as TaskCompletionSource<Any?>
        // A failed task with no exception, such as a cancelled one, leaves the source unset; try
        // methods ignore an already completed source.
        if (task.isSuccessful) {
            taskCompletionSource.trySetResult(task.result)
        } else if (task.exception != null) {
            taskCompletionSource.trySetException(task.exception!!)
        }
        return null
    }

    override fun onResult(result: Any?) {
        val activity = a as ThemeActivity
        val state = activity.toggleState
        (state.first as androidx.databinding.i_2).e(false)
        (state.second as androidx.databinding.i_2).e(false)
        activity.saveSettings()
        activity.applyThemeSettings()
    }
}
