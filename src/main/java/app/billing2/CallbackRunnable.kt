/*
 * Runs one of several callback bodies, chosen by an integer kind and fixed at construction,
 * casting the three untyped values to the types that branch needs. Kinds 1 to 4 pass target, first
 * and second straight to static helpers on ad SDK classes. Any kind without its own branch
 * delivers an HTTP result: the callback gets either the response or a cancellation failure.
 */
package app.billing2

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.ae_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinPostbackListener

import java.io.IOException

import http.ExecutorCallAdapter.ExecutorCall.ForwardingCallback
import http.ResponseCallback
import http.ResponseData
import loading.LoadContext

/**
 * The fields carry no types. Each branch casts them, so pairing a kind with values of the wrong
 * types fails with ClassCastException inside run.
 */
class CallbackRunnable constructor(
    val kind: Int,
    val target: Any?,
    val first: Any?,
    val second: Any?
) :
    Runnable {
    override fun run() {
        when (kind) {
            4 -> com.vungle.ads.internal.load.d_2.a.b(
                target as com.vungle.ads.internal.load.d_2,
                first as Throwable,
                second as LoadContext
            )
            3 -> com.applovin.impl.sdk.utils.m_2.M(
                target as AppLovinAdViewEventListener,
                first as AppLovinAd,
                second as AppLovinAdView
            )
            2 -> ae_2.b(
                target as ae_2,
                first as com.applovin.impl.sdk.network.i_2,
                second as AppLovinPostbackListener
            )
            1 -> {
                AppLovinAdServiceImpl.b(
                    target as AppLovinAdServiceImpl,
                    first as AppLovinError,
                    second as AppLovinAdLoadListener
                )
            }
            0 -> {
                target as QueryCursorAdapter
                first as String
                second as List<*>
                throw NullPointerException()
            }
            else -> {
                // Every kind not matched above lands here, including negative values and values
                // above 4.
                val forwardingCallback = target as ForwardingCallback
                val callback = first as ResponseCallback
                val response = second as ResponseData
                val executorCall = forwardingCallback.owner
                // Cancellation is checked when this runs, not when the response arrived. A call
                // canceled after its response came back therefore gets onFailure with an
                // IOException, and onResponse is skipped.
                if (executorCall.call.isCanceled) {
                    callback.onFailure(
                        executorCall,
                        IOException("Canceled")
                    )
                } else {
                    callback.onResponse(
                        executorCall,
                        response
                    )
                }
            }
        }
    }
}
