/*
 * Runs one of several forwarding tasks chosen by kind, casting the untyped target and the two
 * arguments to whatever each branch expects. Kinds 1 to 3 pass their three values to static
 * helpers on classes of the ad library. Every kind outside 0 to 3 falls into the reward listener
 * branch, so no kind is a no-op.
 */
package app.billing2

import android.app.Activity
import android.view.View
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import sqlite.SqlQuery

// Runs one of several small tasks on [target] with [arg1] and [arg2], selected by [kind].
class TernaryDispatchRunnable(val kind: Int, val target: Any, val arg1:Any, val arg2: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as InterceptingDatabase
                val query = arg1 as SqlQuery
                val queryInterceptorProgram = arg2 as InterceptorProgram
                query.toSql()
                throw NullPointerException()
            }
            1->{
                val callbackTarget = target as com.applovin.impl.privacy.a.c_2
                val activity = arg1 as Activity
                val lambda = arg2 as com.applovin.impl.privacy.a.c_2.a_2
                com.applovin.impl.privacy.a.c_2.f(callbackTarget, activity, lambda)
            }

            2->{
                val bCallback = target as com.applovin.impl.sdk.a.b_2
                val adView = arg1 as View
                val avd = arg2 as List<*>
                com.applovin.impl.sdk.a.b_2.g(bCallback, adView, avd)
            }

            3->{
                val bCallback = target as com.applovin.impl.sdk.b.b_2
                val avd = arg1 as com.applovin.impl.sdk.ad.e_2
                val avdAD = arg2 as Runnable
                com.applovin.impl.sdk.b.b_2.e(bCallback, avd, avdAD)
            }

            else -> {
                // Any kind outside 0 to 3 reaches this branch. The target must be an
                // AppLovinAdRewardListener, arg1 an AppLovinAd and arg2 a Map, or the casts throw.
                val rewardListener = target as AppLovinAdRewardListener
                val appLovinAd = arg1 as AppLovinAd
                val params = arg2 as Map<*, *>
                com.applovin.impl.sdk.utils.m_2.w(rewardListener, appLovinAd, params)
            }
        }
    }
}
