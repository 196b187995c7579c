package app.callbacks

import android.app.Activity
import android.content.ClipData
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import com.applovin.exoplayer2.l.p_2
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.SpeechToTextActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ActivityResultHelper
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.CropActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity
import java.util.concurrent.TimeUnit
import p0.b0_2
import app.callbacks.h_2
import app.callbacks.m_2

/** Shared callback holder; [kind] selects which activity-result handler runs for [target]. */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) :
    h_2.b_2,
    p_2.a_2,
    yb.a_2.a_3,
    ActivityResultHelper.ResultCallback {

    public override fun onActivityResult(result: Any?)
    {
        // Kinds 3 and 4 pick the speech and crop handlers; every other kind is routed to the
        // message editor.
        when (kind) {
            3 -> {
                val activity = target as SpeechToTextActivity
                val activityResult = result as ActivityResult
                val data = activityResult.data
                val text: String = if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
                    val matches = data.getStringArrayListExtra("android.speech.extra.RESULTS")
                    // A successful result with data must carry at least one match, or this throws;
                    // only the first match is used.
                    matches!![0]
                } else {
                    ""
                }
                // A cancelled or empty result still reaches the handler, as an empty string.
                activity.handleSpeechResult(text)
            }
            4 -> {
                val activity: Activity = target as CropActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Decodes the returned file path into a shared bitmap before finishing, so the
                    // result is ready when the caller resumes.
                    CropActivity.resultBitmap = BitmapFactory.decodeFile(activityResult.data!!.getStringExtra("filePath"))
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            else -> {
                val activity = target as JalviLixEditorActivity
                val activityResult = result as ActivityResult
                activity.handleActivityResult(104, activityResult.resultCode, activityResult.data)
            }
        }
    }

    override fun c(
        inputContentInfo: m_2,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        val view = target as View
        var bundle: Bundle? = opts
        // Read permission is requested only on API 25+ when the grant flag is set; if the request
        // fails, the content is rejected.
        if (android.os.Build.VERSION.SDK_INT >= 25 && flags and android.view.inputmethod.InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.a.c()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            if (bundle == null) {
                bundle = Bundle()
            } else {
                // Copies the caller's bundle so that adding the content info leaves the original
                // opts unchanged.
                bundle = Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo.a.a() as android.view.inputmethod.InputContentInfo?)
        }
        val clip = ClipData(inputContentInfo.a.description, ClipData.Item(inputContentInfo.a.b()))
        val builder: p0.c_2.b_2
        // Both branches build the same payload with source 2; only the builder class depends on
        // whether the API level is 31+.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            builder = p0.c_2.a_2(clip, 2)
            builder.a(inputContentInfo.a.d())
            builder.setExtras(bundle)
        } else {
            builder = p0.c_2.c_3(clip, 2)
            builder.a(inputContentInfo.a.d())
            builder.setExtras(bundle)
        }
        // Returns true only when the view call gives back null.
        return if (b0_2.l(view, builder.build()) == null) true else false
    }

    override fun invoke(input: Any?): Unit = com.applovin.exoplayer2.a.a_2.m(
        target as com.applovin.exoplayer2.a.b_2.a_2, input as com.applovin.exoplayer2.a.b_2
    )

    override fun b(provider: yb.b_2) {
        val wrapper = target as db.a_2
        val forLog = q4.f.c
        forLog.m("AnalyticsConnector now available.")
        val analyticsConnector = provider.get() as ya.a_2
        val firebaseAnalyticsConnector = com.google.ads.mediation.applovin.b_2(analyticsConnector)
        val analyticsConnectorReceiver = db.b_2()
        // Tries the "clx" origin first and falls back to "crash" only if that registration returns
        // null.
        var analyticsConnectorHandle = analyticsConnector.a("clx", analyticsConnectorReceiver)
        if (analyticsConnectorHandle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            analyticsConnectorHandle = analyticsConnector.a("crash", analyticsConnectorReceiver)
            if (analyticsConnectorHandle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
            }
        }
        if (analyticsConnectorHandle != null) {
            forLog.m("Registered Firebase Analytics listener.")
            val breadcrumbHandler = fb.d_2()
            val crashlyticsOriginEventsProcessor = fb.c_2(firebaseAnalyticsConnector, TimeUnit.MILLISECONDS)
            // Under the wrapper's lock, the queued events are replayed into the new handler before
            // the handler and processor are installed, so events queued earlier are not dropped.
            synchronized(wrapper) {
                val iterator = (wrapper.c as ArrayList<*>).iterator()

                while (iterator.hasNext()) {
                    val pendingEvent = iterator.next() as gb.a_2
                    breadcrumbHandler.b(pendingEvent)
                }
                analyticsConnectorReceiver.b = breadcrumbHandler
                analyticsConnectorReceiver.a = crashlyticsOriginEventsProcessor
                wrapper.b = breadcrumbHandler
                wrapper.a = crashlyticsOriginEventsProcessor
            }
        } else {
            forLog.p("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }
}
