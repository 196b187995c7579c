package app.billing2

import android.database.SQLException
import android.util.Log
import android.webkit.WebView
import com.applovin.sdk.AppLovinAd
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.vungle.ads.e0_2
import app.log.TaskLog
import model.ReportPayload
import reports.ReportSender
import runtime.DeliveryRuntime
import runtime.TransportImpl
import transport.EventTransport
import transport.SendPriority
import java.util.concurrent.CountDownLatch

// Runs one of several small tasks on [target] with [arg1], selected by [kind].
class BinaryDispatchRunnable(val kind: Int, val target: Any, val arg1: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val _this = target as MultiInstanceClient
                val tables = arg1 as Array<String>
                // The names are copied before notifying, so observers get an array that later
                // changes to the caller's array do not reach.
                val tableNames = tables.clone()

                // The map's lock is held for the whole loop, so observers cannot be added or
                // removed while notifications are sent.
                synchronized(_this.invalidationTracker.observerMap) {
                    val iterator = _this.invalidationTracker.observerMap.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val key = entry.key
                        val wrapper: TableChangeTracker.ObserverEntry = entry.value

                        // The client's own observer is not notified of its own changes
                        if (key !is MultiInstanceClient.ClientObserver) {
                            wrapper.notifyByTableNames(tableNames)
                        }
                    }
                }
            }
            1 -> {
                val eventTarget = target as com.applovin.exoplayer2.d.g_2.a_2
                val eventSource = arg1 as com.applovin.exoplayer2.d.g_2
                com.applovin.exoplayer2.d.g_2.a_2.c(eventTarget, eventSource)
            }
            2 -> {
                val bCallback = target as com.applovin.impl.adview.b_2
                val ad = arg1 as AppLovinAd
                com.applovin.impl.adview.b_2.o(bCallback, ad)
            }
            3 -> {
                val bCallback = target as com.applovin.impl.sdk.a.b_2
                val webView = arg1 as WebView
                com.applovin.impl.sdk.a.b_2.b(bCallback, webView)
            }
            4 -> {
                val lambda = target as ReportSender
                val countDownLatchCallback = arg1 as CountDownLatch

                // Only SQLException is caught here; any other exception skips countDown below and
                // leaves a waiter on the latch blocked.
                try {
                    val transport: EventTransport<ReportPayload> = lambda.transport
                    val priority = SendPriority.HIGHEST
                    if (transport is TransportImpl<*>) {
                        val sendContext = transport.sendContext.withPriority(priority)
                        // The upload is requested at the highest priority with 1 as its second
                        // argument.
                        DeliveryRuntime.getInstance().uploader.upload(sendContext, 1)
                    } else {
                        val tag = TaskLog.makeTag("ForcedSender")
                        // The warning is written only when the tag is loggable at WARN level.
                        if(Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", *arrayOf(transport)))
                        }
                    }
                } catch (e: SQLException) {
                }
                // The latch is counted down whether the upload was requested, skipped for another
                // transport type or failed with SQLException.
                countDownLatchCallback.countDown()
            }
            5->{
                val newStylishKeyboard = target as NewStylishKeyboard
                val dataList = arg1 as MutableList<Any?>
                // The list is handed to the adapter as it is; it is not copied here.
                newStylishKeyboard.itemAdapter.submitList(dataList)
            }

            6->{
                val fCallback = target as com.vungle.ads.internal.f
                com.vungle.ads.internal.f.b(arg1 as e0_2, fCallback)
            }

            else -> {
                val lambda = target as com.vungle.ads.internal.network.e_2
                val responseBody = arg1 as String
                com.vungle.ads.internal.network.e_2.a(lambda, responseBody)
            }
        }
    }
}
