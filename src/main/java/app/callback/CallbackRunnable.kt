package app.callback

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.widget.v2_2
import callbacks.ResultCallback
import com.applovin.exoplayer2.b.g0_2
import com.applovin.exoplayer2.l.d0
import com.applovin.exoplayer2.m.n_2
import com.applovin.impl.adview.q_2
import com.applovin.impl.sdk.ad_2
import com.applovin.impl.sdk.utils.m_2
import com.applovin.sdk.AppLovinPostbackListener
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.KeyboardLogger
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.CropActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ImageUtils
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity
import app.billing2.DispatchRunnable2
import font.FontLoadCallback
import futures.TaskFuture
import suggestion.SuggestionItem
import tasks.ErrorHolder
import java.io.InterruptedIOException
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException

class CallbackRunnable(val mode: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (mode) {

            0 -> {
                val listener = first as FontLoadCallback
                val typeface = second as Typeface
                listener.onLoaded(typeface)
            }

            1 -> {
                val dispatcher = first as n_2.a_2
                val exception = second as Exception
                n_2.a_2.d(dispatcher, exception)
            }

            2 -> {
                val activity = first as com.applovin.impl.adview.n_2
                val fn = second as Runnable
                com.applovin.impl.adview.activity.b.a_2.i(activity, fn)
            }

            3 -> {
                val ad = first as com.applovin.impl.adview.b_2
                val webView = second as WebView
                com.applovin.impl.adview.b_2.u(ad, webView)
            }

            4 -> {
                val adView = first as q_2
                val ctx = second as Context
                q_2.f(adView, ctx)
            }

            5 -> {
                val tracker = first as com.applovin.impl.sdk.a.b_2
                val token = second as String
                com.applovin.impl.sdk.a.b_2.f(tracker, token)
            }

            6 -> {
                val video = first as ad_2
                val notifTask = second as WeakReference<*>
                ad_2.b(video, notifTask)
            }

            7 -> {
                val q = first as com.applovin.impl.sdk.e.q_2
                val task = second as Runnable
                com.applovin.impl.sdk.e.q_2.a(q, task)
            }

            8 -> {
                val listener = first as AppLovinPostbackListener
                val url = second as String
                m_2.N(listener, url)
            }

            // Runs the task and hands its result or failure to the callback executor
            9 -> {
                val errorHolder = first as ErrorHolder
                val callback = second as ResultCallback
                // Results and failures are both delivered through this executor, never on the
                // worker thread.
                val executor = errorHolder.callbackExecutor
                try {
                    val result = errorHolder.callable.call()
                    // An interrupt raised during call() drops the result: the InterruptedException
                    // is caught below and nothing reaches the callback.
                    if (Thread.currentThread().isInterrupted) {
                        throw InterruptedException()
                    } else {
                        executor.execute(d0(9, callback, result))
                    }
                } catch (e: ExecutionException) {
                    Log.e(ErrorHolder::class.java.name, "Unable to perform async task, cancelling…", e)
                    executor.execute(g0_2(5, callback, e))
                } catch (e: InterruptedIOException) {
                    // ignore
                } catch (e: InterruptedException) {
                    // ignore
                } catch (t: Throwable) {
                    executor.execute(DispatchRunnable2(7, callback, t))
                }
            }

            // A failing task also fails the owning future
            10 -> {
                val lock = first as Runnable
                val cb = second as TaskFuture.Completion
                try {
                    lock.run()
                } catch (e: Exception) {
                    val callback = cb as TaskFuture.CompletionImpl
                    val composeHolder = callback.outer
                    // The owning future is failed first, then the exception is rethrown so the
                    // running thread still sees it.
                    composeHolder.setException(e)
                    throw e
                }
            }

            11 -> {
                val tester = first as com.ironsource.mediationsdk.testSuite.webView.c_2
                val jsUrl = second as String
                // The string is run as script in the current page via a javascript: URL.
                tester.c.loadUrl("javascript:" + jsUrl)
            }

            // Records the typed word for suggestions
            12 -> {
                val kb = first as NewStylishKeyboard
                val word = second as String
                // A word equal to the previous word is stored with no previous word, so it is not
                // recorded as following itself.
                if (kb.suggestionPreviousWord == word) {
                    kb.suggestionPreviousWord = ""
                }
                val existing = kb.database().suggestionDao().findByWord(word)
                // A new word starts with a count of 1, linked to the previous word if any.
                if (existing.isEmpty()) {
                    kb.database().suggestionDao().insert(
                        SuggestionItem(word, 1L, kb.suggestionPreviousWord)
                    )
                } else {
                    // With no previous word only the plain count rises; otherwise the count tied
                    // to that previous word rises.
                    if (kb.suggestionPreviousWord.length == 0) {
                        kb.database().suggestionDao().increaseCount(existing[0].id)
                    } else {
                        kb.database().suggestionDao().increaseCountAfter(existing[0].id, kb.suggestionPreviousWord)
                    }
                }
                val msg = StringBuilder()
                    .append("done mWord = ").append(word)
                    .append("\nsuggestionPreviousWord = ").append(kb.suggestionPreviousWord)
                    .toString()
                KeyboardLogger.log(msg)
                // Both fields are cleared after recording, so the next word starts with no
                // previous word and an empty current word.
                kb.suggestionPreviousWord = ""
                kb.currentWord = ""
            }

            else -> {
                val editorActivity = first as JalviLixEditorActivity
                val imageUri = second as Uri
                val path = ImageUtils.getPathFromUri(editorActivity.activityContext, imageUri)
                // A null path means the URI could not be resolved, so no bitmap is decoded and the
                // other main-thread task is posted.
                if (path != null) {
                    // Decoded here, on the calling thread, before the main-thread step is posted.
                    CropActivity.sourceBitmap = BitmapFactory.decodeFile(path)
                    Handler(Looper.getMainLooper()).post(
                        androidx.activity.b_2(editorActivity, 14)
                    )
                } else {
                    Handler(Looper.getMainLooper()).post(
                        v2_2(editorActivity, 11)
                    )
                }
            }
        }
    }
}
