/*
 * On kind 6, installs a finished bitmap into an EraseView, hides the progress row and ends the
 * clear state. It then pushes an undo entry, refreshes the undo and redo buttons, and starts a
 * DispatchRunnable2 thread with that entry's index. Other kinds do nothing.
 */
package com.applovin.exoplayer2.b

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.View

import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseView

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
            6 -> {
                val eraseView = target as EraseView
                val fps = argument as Bitmap?
                eraseView.resultBitmap = fps
                // The canvas is pointed at the new bitmap so that later drawing lands in it and
                // not in the old one.
                eraseView.getCanvas().setBitmap(eraseView.resultBitmap)
                eraseView.llProgress?.visibility = View.GONE
                eraseView.clearRunning = false
                eraseView.invalidate()
                // The pushed value is the stack size before the push, so three existing entries
                // push 3, and each entry holds its own index.
                val sizeOfUndo = eraseView.undoStack.size
                eraseView.undoStack.add(sizeOfUndo)
                // After the add, the undo stack is never empty, so undo is always enabled here,
                // while redo follows the existing redo stack.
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
                // The index goes to the background thread as a string, such as "3".
                Thread(DispatchRunnable2(10, eraseView, "$sizeOfUndo")).start()
            }
        }
    }
}
