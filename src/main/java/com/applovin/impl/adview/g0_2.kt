package com.applovin.impl.adview

import android.view.View
import android.widget.Toast
import app.erase.listeners.SaveResultCallback
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity
import kotlin.jvm.internal.Ref

/**
 * Shared Runnable (an app lambda holder, not an AppLovin class); kind selects the task run on a, b, c.
 */
class g0_2(@JvmField val kind: Int, @JvmField val a: Any, @JvmField val b: Any, @JvmField val c: Any) : Runnable {

    override fun run() {
        // Kinds other than 5 do nothing.
        when (kind) {
            // Main thread, after the eraser saved its result (TaskDispatcher kind 9): when a file
            // was saved its path goes back to the crop screen once the ad closes; otherwise a
            // toast. The path (b, the flag, is not needed) stays empty unless a file was saved.
            5 -> {
                val erase = a as EraseActivity
                @Suppress("UNCHECKED_CAST")
                val path = c as Ref.ObjectRef<String?>
                // Progress is hidden and Done is enabled again on both outcomes, so the screen is
                // not left locked after a save attempt.
                erase.progressLayout.visibility = View.GONE
                erase.doneButton.isEnabled = true
                // isNullOrEmpty treats a null path and an empty path alike, as a failed save.
                if (!path.element.isNullOrEmpty()) {
                    // The holder itself is passed, not its value, so the callback reads whatever
                    // the holder contains when the ad closes.
                    AdsHelper.showInterstitialAd(erase, SaveResultCallback(path, erase))
                } else {
                    Toast.makeText(erase, erase.getString(R.string.msgSomethingWrongTryAgain), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
