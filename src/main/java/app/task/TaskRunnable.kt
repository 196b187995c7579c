package app.task

import android.content.ClipDescription
import android.os.Build
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.applovin.exoplayer2.m.n_2
import com.applovin.sdk.AppLovinAdDisplayListener
import com.giphy.sdk.analytics.models.Session
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.vungle.ads.e0_2
import inputcontent.ContentCommitter
import inputcontent.ContentInfo
import provider.SharedFileProvider
import setup.AnalyticsConfig
import tracking.SessionStore
import java.io.File

/**
 * One Runnable type serves many call sites, and mode selects which branch runs. first and second
 * are cast to that branch's types, so a mismatched pair throws ClassCastException when run.
 */
class TaskRunnable(val mode: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (mode) {

            // Runs the task, then lets the queue move on to the next one
            0 -> {
                val task = first as TaskQueue.Runner
                val runnable = second as Runnable
                try {
                    runnable.run()
                } finally {
                    // In finally, so a task that throws still advances the queue; without it the
                    // queue would stall after one failure.
                    task.scheduleNext()
                }
            }

            1 -> {
                val adapter = first as com.applovin.exoplayer2.d.g_2.a_2
                val connListener = second as com.applovin.exoplayer2.d.g_2
                com.applovin.exoplayer2.d.g_2.a_2.d(adapter, connListener)
            }

            2 -> {
                val dispatcher = first as n_2.a_2
                val flags = second as com.applovin.exoplayer2.c.e_2
                n_2.a_2.g(dispatcher, flags)
            }

            3 -> {
                val activity = first as com.applovin.impl.adview.n_2
                val fn = second as Runnable
                com.applovin.impl.adview.activity.b.a_2.g(activity, fn)
            }

            4 -> {
                val owner = first as com.applovin.impl.sdk.u_2
                val interval = second as Long
                com.applovin.impl.sdk.u_2.a(owner, interval)
            }

            5 -> {
                val listener = first as AppLovinAdDisplayListener
                val adId = second as String
                com.applovin.impl.sdk.utils.m_2.B(listener, adId)
            }

            // Newest session first, at most 10 kept
            6 -> {
                val analytics = first as SessionStore
                val session = second as Session
                val list = analytics.sessions
                // A session already in the list is neither moved to the front nor persisted again.
                if (!list.contains(session)) {
                    list.addFirst(session)
                    // Trims from the tail, so with 10 stored and one added, the oldest drops and
                    // 10 remain.
                    while (list.size > 10) {
                        val logger = AnalyticsConfig.logger
                        list.removeLast()
                    }
                    // Persists only when the list changed.
                    analytics.persist()
                }
            }

            // Sends the GIF file to the current editor
            7 -> {
                val kb = first as NewStylishKeyboard
                val file = second as File
                try {
                    val inputBinding = kb.gifState
                    val inputViewProvider = inputBinding.loading as androidx.databinding.i_2
                    // Clears the loading state before the commit is attempted.
                    inputViewProvider.e(false)
                    // The authority must match the provider declared for this package, e.g. a
                    // package "x.y" gives "x.y.provider".
                    val uri = SharedFileProvider.pathStrategy(
                        kb.context,
                        kb.applicationContext.packageName + ".provider"
                    ).uriForFile(file)
                    val description = ClipDescription("Fonts - Keyboard GIF", arrayOf("image/gif"))
                    val clip = ContentInfo(uri, description, null)
                    val ic: InputConnection = kb.currentInputConnection
                    val editorInfo: EditorInfo = kb.currentInputEditorInfo
                    // From API 25 on, read permission on the URI is granted with the content
                    val flags = if (Build.VERSION.SDK_INT >= 25) 1 else 0
                    ContentCommitter.commit(ic, editorInfo, clip, flags)
                } catch (e: Exception) { }
            }

            else -> {
                val ad = first as e0_2
                val runnable = second as com.vungle.ads.internal.f
                com.vungle.ads.internal.f.c(ad, runnable)
            }
        }
    }
}
