package com.applovin.exoplayer2.b

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView

import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinSdk
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseView

import e8.CallbackDispatcher
import e8.ResultCallback
import app.billing2.DispatchRunnable2

/**
 * Runnable whose work is selected by [kind].
 */
class i0_2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> g_2.a_2.f(target as g_2.a_2?, argument as com.applovin.exoplayer2.c.e_2?)
            1 -> com.applovin.impl.sdk.n_2.a(
                target as com.applovin.impl.sdk.n_2?,
                argument as AppLovinSdk.SdkInitializationListener?
            )
            2 -> com.applovin.impl.sdk.utils.m_2.D(
                target as AppLovinAdVideoPlaybackListener?,
                argument as AppLovinAd?
            )
            3 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener?, argument as AppLovinAd?)
            4 -> {
                val d = target as CallbackDispatcher
                val callback = argument as ResultCallback<*>
                d.executors.callbackExecutor().execute(androidx.emoji2.text.m_2(callback, 10))
            }
            5 -> {
                val info = argument as AdInfo?
                val l = (target as LevelPlayNativeAd).c
                if (l != null) {
                    l.onAdClicked(target, info)
                }
            }
            6 -> {
                val eraseView = target as EraseView
                val fps = argument as Bitmap?
                eraseView.resultBitmap = fps
                eraseView.getCanvas().setBitmap(eraseView.resultBitmap)
                eraseView.llProgress?.visibility = View.GONE
                eraseView.clearRunning = false
                eraseView.invalidate()
                val sizeOfUndo = eraseView.undoStack.size
                eraseView.undoStack.add(sizeOfUndo)
                eraseView.undoButton!!.isEnabled = !eraseView.undoStack.isEmpty()
                eraseView.redoButton!!.isEnabled = !eraseView.redoStack.isEmpty()
                eraseView.undoButton!!.setColorFilter(
                    if (eraseView.undoStack.isEmpty()) eraseView.undoRedoNormalColor else eraseView.undoRedoSelectColor,
                    PorterDuff.Mode.SRC_IN
                )
                eraseView.redoButton!!.setColorFilter(
                    if (eraseView.redoStack.isEmpty()) eraseView.undoRedoNormalColor else eraseView.undoRedoSelectColor,
                    PorterDuff.Mode.SRC_IN
                )
                Thread(DispatchRunnable2(10, eraseView, "$sizeOfUndo")).start()
            }
            else -> com.vungle.ads.o0_2.c.a(target as ImageView?, argument as Bitmap?)
        }
    }
}
