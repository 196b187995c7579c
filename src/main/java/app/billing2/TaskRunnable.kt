/*
 * Runs one of two UI follow-ups on its target, chosen by kind; other kinds do nothing. Kind 13
 * ends an erase step. If the activity is not dirty, it hides progress, resets the wait text and
 * shows an info dialog whose callback and cancel listener both take the activity. Otherwise it
 * hands further work to a new single-thread executor. Kind 12 restores the keyboard after input:
 * with auto-capitalization on and the plain QWERTY layout showing, it switches to the shift
 * layout, then clears three flags.
 */
package app.billing2

import androidx.appcompat.widget.q2_2
import android.view.View

import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.LoadCallback
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import app.erase.listeners.DialogCancelListener
import androidx.core.content.ContextCompat

import java.util.concurrent.Executors

class TaskRunnable constructor(
    val target: Any?,
    val kind: Int
) :
    Runnable {
    override fun run() {
        when (kind) {
            13 -> {
                val erase = target as EraseActivity
                if (!erase.isDirty) {
                    erase.progressLayout.visibility = View.GONE
                    // The progress text is reset to the wait message while the layout is hidden.
                    erase.progressText.setText(erase.getString(R.string.msgWait))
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
                    // The task built from erase and 20 runs on a new single-thread executor, off
                    // the thread that called run.
                    Executors.newSingleThreadExecutor()
                        .execute(q2_2(erase, 20))
                }
            }
            12 -> {
                val newKeyboard = target as NewStylishKeyboard
                val prefs = newKeyboard.self
                // The preference defaults to true when it has never been set, so this branch is
                // taken unless auto-capitalization was turned off.
                if (PrefsHelper.getBoolean(prefs, "isAutoCapitalization", true)
                    && newKeyboard.binding.keyboardView.keyboard == newKeyboard.qwertyKeyboard
                ) {
                    try {
                        // Any Throwable in this block, such as a null shift layout, is dropped,
                        // and the flags below are still cleared.
                        newKeyboard.qwertyShiftKeyboard!!.setShifted(false)
                        newKeyboard.applyKeyboard(newKeyboard.qwertyShiftKeyboard)
                        // The shift key gets the caps icon when capsLockEnabled is set and the
                        // camel icon otherwise. Both drawables load with the keyboard's self as
                        // the Context.
                        newKeyboard.qwertyShiftKeyboard!!.keys[newKeyboard.qwertyShiftKeyboard!!.shiftKeyIndex].icon =
                            if (newKeyboard.capsLockEnabled) ContextCompat.getDrawable(
                                prefs,
                                R.drawable.sym_ic_keyboard_shift_caps
                            ) else ContextCompat.getDrawable(
                                prefs,
                                R.drawable.sym_ic_keyboard_shift_camel
                            )
                    } catch (th: Throwable) {
                    }
                }
                // These three flags are cleared on every kind-12 run, whether or not the layout
                // changed.
                newKeyboard.predictionActive = false
                newKeyboard.needsRefresh = false
                newKeyboard.adPending = false
            }
        }
    }
}
