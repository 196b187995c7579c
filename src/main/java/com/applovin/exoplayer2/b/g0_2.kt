package com.applovin.exoplayer2.b

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.widget.ImageView

import cb.CompletableTask
import cb.PriorityThreadFactory

import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.CropActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ImageUtils
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.LaunchCropRunnable
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity

import e8.ResultCallback

import java.util.concurrent.ExecutionException

/**
 * Runnable whose work is selected by [kind].
 */
class g0_2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> g_2.a_2.d(target as g_2.a_2?, argument as Exception?)
            1 -> com.applovin.impl.mediation.d.f.i(
                target as com.applovin.impl.mediation.d.f?,
                argument as MaxErrorImpl?
            )
            2 -> com.applovin.impl.sdk.utils.l_2.b(target as ImageView?, argument as Bitmap?)
            3 -> com.applovin.impl.sdk.utils.m_2.H(
                target as AppLovinNativeAdEventListener?,
                argument as AppLovinNativeAd?
            )
            4 -> com.applovin.impl.sdk.utils.u_2.a(target as Context?, argument as String?)
            5 -> {
                val callback = target as ResultCallback<Any?>?
                val error = argument as ExecutionException
                callback?.onComplete(null, error)
            }
            6 -> {
                val factory = target as PriorityThreadFactory
                val runnable = argument as Runnable
                android.os.Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            7 -> {
                val r = target as Runnable
                val shutdownNotifier = argument as CompletableTask.Completer?
                try {
                    r.run()
                } catch (e: Exception) {
                    (shutdownNotifier as CompletableTask.CompleterImpl).owner.setException(e)
                }
            }
            8 -> {
                val info = argument as AdInfo?
                val l = (target as LevelPlayNativeAd).c
                if (l != null) {
                    l.onAdImpression(target, info)
                }
            }
            else -> {
                val filePath = ImageUtils.getPathFromUri(
                    (target as JalviLixEditorActivity).editorContext,
                    argument as Uri?
                )
                if (filePath != null) {
                    CropActivity.R = BitmapFactory.decodeFile(filePath)
                    Handler(Looper.getMainLooper()).post(LaunchCropRunnable(target))
                } else {
                    Handler(Looper.getMainLooper()).post(com.applovin.adview.b_2(target, 12))
                }
            }
        }
    }
}
