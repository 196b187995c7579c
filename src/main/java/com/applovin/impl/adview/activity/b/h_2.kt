/*
 * Runs one of three actions chosen by the code in a, casting b and c to the types that action
 * needs. Code 5 pushes a word list into the keyboard's candidate list. Code 6 loads a PyTorch Lite
 * model from a file into EraseActivity, then either continues in the editor or closes the screen.
 * Code 7 hands a bitmap to a BitmapCallback, and any other code does nothing.
 */
package com.applovin.impl.adview.activity.b

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity
import java.io.File
import kotlin.jvm.internal.Ref
import app.erase.listeners.BitmapCallback
import org.pytorch.LiteModuleLoader
import app.billing2.DispatchRunnable

/**
 * Runnable that forwards to one of several callbacks, selected by [a], passing [b] and [c].
 */
class h_2(
    @JvmField val a: Int,
    @JvmField val b: Any,
    @JvmField val c: Any,
) : Runnable {
    override fun run() {
        when (a) {
            5 -> {
                val kb = b as NewStylishKeyboard
                val upd = c as Ref.ObjectRef<*>
                kb.candidateList.submitList(upd.element as List<Words>?)
            }
            6 -> {
                val act = b as EraseActivity
                val modelFile = c as File
                try {
                    // A load failure, whether an exception or a native UnsatisfiedLinkError, is
                    // swallowed and leaves act.model as it was.
                    act.model = LiteModuleLoader.load(modelFile.absolutePath)
                } catch (e: Exception) {
                } catch (e: UnsatisfiedLinkError) {
                }
                if (act.model != null) {
                    try {
                        act.previewImage.setImageBitmap(act.sourceBitmap)
                        // The next step is queued on editorFrame rather than run here.
                        act.editorFrame.post(DispatchRunnable(act, 17))
                    } catch (e: Exception) {
                    }
                }
                // On failure, hide the progress layout, reset its text, ask the user to pick
                // another image and close the activity.
                if (act.model == null) {
                    act.progressLayout.visibility = View.GONE
                    act.progressText.text = act.getString(R.string.msgWait)
                    Toast.makeText(
                        act.activity,
                        act.getString(R.string.msgSomethingWrongSelectOtherImage),
                        Toast.LENGTH_SHORT,
                    ).show()
                    act.finish()
                }
            }
            7 -> {
                val sink = b as BitmapCallback
                val bmp = c as Bitmap
                sink.onResult(bmp)
            }
        }
    }
}
