package app.billing2

import android.content.Context
import android.webkit.WebView

import androidx.appcompat.widget.q2_2

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.LoadCallback
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import app.erase.listeners.DialogCancelListener
import com.vungle.ads.o0_2
import compat.ColorUtils
import logging.LogUtils
import shadow.ShadowHolderBase

import java.util.ArrayList
import java.util.concurrent.Executors

import tasks.ResultTask

/**
 * Single-target runnable; kind picks the action, and target is cast to the type that branch
 * expects.
 */
class TaskRunnable constructor(
    val target: Any?,
    val kind: Int
) :
    Runnable {
    override fun run() {
        when (kind) {
            13 -> {
                val erase = target as EraseActivity
                // When nothing was erased, the progress view is hidden and an info dialog is
                // shown; otherwise processing continues on a new background thread.
                if (!erase.isDirty) {
                    // 8 is View.GONE.
                    erase.progressLayout.visibility = 8
                    erase.tvProgressMsg.setText(erase.getString(R.string.msgWait))
                    AdsHelper.showAlertDialog(
                        erase.activity,
                        erase.getString(R.string.textInfo),
                        erase.getString(R.string.msgPersonNotFound),
                        LoadCallback(erase)
                    )
                        .setOnCancelListener(
                            DialogCancelListener(
                                erase
                            )
                        )
                } else {
                    // A new single-thread executor is made on every call and never shut down.
                    Executors.newSingleThreadExecutor()
                        .execute(q2_2(erase, 20))
                }
            }
            12 -> {
                val newKeyboard = target as NewStylishKeyboard
                val prefs = newKeyboard.context
                // Shift is reset only when auto capitalization is on (default true) and the main
                // layout is showing.
                if (PrefsHelper.getBoolean(prefs, "isAutoCapitalization", true)
                    && newKeyboard.binding.keyboardView.keyboard == newKeyboard.mainKeyboard
                ) {
                    try {
                        newKeyboard.activeKeyboard!!.setShifted(false)
                        newKeyboard.applyKeyboard(newKeyboard.activeKeyboard)
                        // The shift key icon follows the caps-lock state even after shift was
                        // cleared.
                        newKeyboard.activeKeyboard!!.keys[newKeyboard.activeKeyboard!!.shiftKeyIndex].icon =
                            if (newKeyboard.isCapsLock) ColorUtils.DrawableLoader.getDrawable(
                                prefs,
                                R.drawable.sym_ic_keyboard_shift_caps
                            ) else ColorUtils.DrawableLoader.getDrawable(
                                prefs,
                                R.drawable.sym_ic_keyboard_shift_camel
                            )
                    } catch (th: Throwable) {
                    }
                }
                // These flags are cleared whichever way the branch above went.
                newKeyboard.shiftPending = false
                newKeyboard.capsPending = false
                newKeyboard.resetPending = false
            }
            11 -> {
                val shadowHolderBase = target as ShadowHolderBase
                shadowHolderBase.refresh()
            }
            10 -> {
                MaxAdPlacer.b(target as MaxAdPlacer)
            }
            9 -> {
                com.applovin.impl.sdk.utils.u_2.g(target as com.applovin.impl.sdk.utils.u_2.a_2)
            }
            8 -> {
                com.applovin.impl.sdk.utils.j_2.a(target as Context?)
            }
            7 -> {
                com.applovin.impl.sdk.network.f.d(target as com.applovin.impl.sdk.network.f)
            }
            6 -> {
                com.applovin.impl.sdk.e.p_2.b(target as com.applovin.impl.sdk.e.p_2)
            }
            5 -> {
                com.applovin.impl.adview.b_2.v(target as WebView)
            }
            4 -> {
                com.applovin.impl.adview.activity.b.f.s(target as com.applovin.impl.adview.activity.b.f)
            }
            3 -> {
                com.applovin.impl.adview.activity.b.e_2.n(target as com.applovin.impl.adview.activity.b.e_2)
            }
            2 -> {
                com.applovin.impl.a.a.a_2.d(target as com.applovin.impl.a.a.a_2)
            }
            1 -> {
                run {
                    val task = target as ResultTask<Any?>
                    val result = task.result
                    // A task with no result yet does nothing.
                    if (result == null) return@run
                    val value = result.value
                    // A non-null value wins, and failure listeners run only when there is none.
                    if (value != null) {
                        task.notifySuccess(value)
                        return@run
                    }
                    val th = result.exception
                    synchronized(task) {
                        // Listeners are copied under the task lock so the loop is not affected if
                        // the list changes during callbacks.
                        val arrayList = ArrayList(task.failureListeners)
                        // With no listeners the error is only logged, never thrown.
                        if (arrayList.isEmpty()) {
                            LogUtils.warning("Lottie encountered an error but " +
                                        "no failure listener was added:", th)
                            return@run
                        }
                        val it = arrayList.iterator()
                        while (it.hasNext()) {
                            it.next().onResult(th)
                        }
                    }
                }
            }
            // This kind always throws once target is confirmed to be a ChannelAdapter.
            0 -> {
                target as ChannelAdapter
                throw NullPointerException()
            }
            else -> {
                o0_2.b.a(target as o0_2)
            }
        }
    }
}
