package com.applovin.exoplayer2.b

import android.app.job.JobParameters
import android.content.res.Resources
import android.view.MotionEvent

import bb.LazyValueSet

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.ae_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard

import e8.CallbackDispatcher
import e8.ResultCallback
import le.PayloadHandler
import app.billing2.DispatchRunnable
import yb.ValueWrapper

import java.io.Serializable

/**
 * Runnable whose work is selected by [kind].
 */
class h0_2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> g_2.a_2.b(target as g_2.a_2?, argument as String?)
            1 -> com.applovin.impl.adview.b_2.m(
                target as com.applovin.impl.adview.b_2?,
                argument as MotionEvent?
            )
            2 -> MaxFullscreenAdImpl.c(target as MaxFullscreenAdImpl?, argument as String?)
            3 -> com.applovin.impl.mediation.c_2.a(
                target as com.applovin.impl.mediation.c_2?,
                argument as com.applovin.impl.mediation.b.c_2?
            )
            4 -> AppLovinAdServiceImpl.a(
                target as AppLovinAdServiceImpl?,
                argument as com.applovin.impl.adview.activity.b.a_2?
            )
            5 -> ae_2.d(target as ae_2?, argument as String?)
            6 -> com.applovin.impl.sdk.m_2.a(target as com.applovin.impl.sdk.m_2?, argument as String?)
            7 -> {
                val d = target as CallbackDispatcher
                val callback = argument as ResultCallback<*>
                d.executors.callbackExecutor().execute(DispatchRunnable(callback, 11))
            }
            8 -> {
                val j = target as JobInfoSchedulerService
                j.jobFinished(argument as JobParameters?, false)
            }
            9 -> {
                val r = target as LazyValueSet
                val value = argument as ValueWrapper<*>
                synchronized(r) {
                    if (r.values == null) {
                        r.pending.add(value)
                    } else {
                        r.values!!.add(value.get())
                    }
                }
            }
            10 -> {
                val error = argument as IronSourceError?
                val l = (target as LevelPlayNativeAd).c
                if (l != null) {
                    l.onAdLoadFailed(target, error)
                }
            }
            11 -> {
                val keyboard = target as NewStylishKeyboard
                val resources = argument as Resources
                keyboard.binding.inputField.setText("abc")
                val binding = keyboard.binding
                binding.inputField.setHint(resources.getString(R.string.textSearchGif))
                keyboard.binding.inputField.text?.clear()
            }
            else -> PayloadHandler.handle(target as PayloadHandler?, argument as Serializable?)
        }
    }
}
