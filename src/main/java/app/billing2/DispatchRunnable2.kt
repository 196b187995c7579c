package app.billing2

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import androidx.appcompat.widget.r2_2

import callback.ResultCallback
import com.applovin.sdk.AppLovinSdk
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseView
import com.vungle.ads.m1_2
import components.LazyValueHolder
import inject.DeferredValue.LazyListener
import inject.ValueWrapper

import java.io.File
import java.io.FileOutputStream

/**
 * Runs one of several unrelated actions chosen by kind; target and argument are cast to whatever
 * type that kind expects, so a mismatched pair throws ClassCastException when run.
 */
class DispatchRunnable2 constructor(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) :
    Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                val eraseView: EraseView = target as EraseView
                val cnt: String = argument as String
                // The folder is created only if absent, and then storeFile is reused to hold the
                // image path inside it.
                eraseView.storeFile = eraseView.fileStoreStep
                if (!eraseView.storeFile!!.exists()) {
                    eraseView.storeFile!!.mkdir()
                }
                eraseView.storeFile = File(
                    eraseView.storeFile,
                    java.lang.StringBuilder().append("IMG_").append(cnt)
                        .append(".png")
                        .toString()
                )
                // Any older image with the same name is deleted first, so each count value keeps a
                // single file; "5" gives IMG_5.png.
                if (eraseView.storeFile!!.exists()) {
                    eraseView.storeFile!!.delete()
                }
                // Failures while writing are swallowed, so a partial or missing PNG is not
                // reported to the caller.
                try {
                    eraseView.storeFile!!.createNewFile()
                    val fos = FileOutputStream(eraseView.storeFile)
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    eraseView.resultBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                    fos.close()
                } catch (e: Exception) {
                }
            }
            9 -> {
                val keyboard = target as NewStylishKeyboard
                val str = argument as String
                try {
                    // The text is committed with cursor position 1, which puts the cursor after
                    // the inserted text; errors, for example from a closed input connection, are
                    // ignored.
                    keyboard.currentInputConnection.commitText(str, 1)
                } catch (e: Exception) {
                }
            }
            8 -> {
                val valueHolder = target as LazyValueHolder<Any?>
                val obj = argument as ValueWrapper<Any?>
                // A holder takes a value only once, and a second call throws before any state is
                // touched.
                if (valueHolder.value !== LazyValueHolder.UNINITIALIZED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val listener: LazyListener<Any?>?
                synchronized(valueHolder) {
                    listener = valueHolder.listener
                    valueHolder.listener = null
                    valueHolder.value = obj
                }
                // The listener must have been set before this runs, or the !! throws after the
                // value is stored.
                listener!!.onValue(obj)
            }
            7 -> {
                val listResultCallback = target as ResultCallback<Any?>?
                val th = argument as Throwable
                // A null callback drops the error without a trace.
                if (listResultCallback != null) {
                    listResultCallback.onComplete(null, th)
                }
            }
            6 -> {
                com.applovin.impl.sdk.utils.l_2.d(target as Uri, argument as ImageView)
            }
            5 -> {
                com.applovin.impl.sdk.utils.f.a(
                    target as com.applovin.impl.sdk.utils.f,
                    argument as Runnable
                )
            }
            4 -> {
                com.applovin.impl.sdk.n_2.f(
                    target as com.applovin.impl.sdk.n_2,
                    argument as AppLovinSdk.SdkInitializationListener
                )
            }
            3 -> {
                com.applovin.exoplayer2.m.n_2.a_2.c(
                    target as com.applovin.exoplayer2.m.n_2.a_2,
                    argument as com.applovin.exoplayer2.c.e_2
                )
            }
            2 -> {
                com.applovin.exoplayer2.b.g_2.a_2.a(
                    target as com.applovin.exoplayer2.b.g_2.a_2,
                    argument as Exception
                )
            }
            1 -> {
                // The cast still checks the type of target before the throw.
                target as Runnable
                r2_2.e(argument)
                // the receiver is always missing here, so this path always fails
                throw NullPointerException()
            }
            // This kind always throws after its casts check the argument types.
            0 -> {
                target as QueryCursorAdapter
                argument as String
                throw NullPointerException()
            }
            else -> {
                com.vungle.ads.p_2.c(target as com.vungle.ads.p_2, argument as m1_2)
            }
        }
    }
}
