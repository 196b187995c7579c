/*
 * Saves an EraseView's result bitmap as a PNG file, or commits text through a keyboard's input
 * connection, depending on kind. Kind 10 takes a count string that names the file, kind 9 takes
 * the text, and any other kind does nothing. Exceptions in either branch are caught and dropped.
 */
package app.billing2

import android.graphics.Bitmap
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseView

import java.io.File
import java.io.FileOutputStream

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
                // storeFile first holds the directory, which is created if missing. It is then
                // reassigned to a file inside that directory, so afterwards it holds the image
                // path. For example, cnt "3" gives IMG_3.png.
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
                // An existing file with the same name is deleted, so the new PNG replaces it.
                if (eraseView.storeFile!!.exists()) {
                    eraseView.storeFile!!.delete()
                }
                try {
                    eraseView.storeFile!!.createNewFile()
                    val fos = FileOutputStream(eraseView.storeFile)
                    // PNG is lossless, so the quality argument of 100 is ignored.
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
                    // A cursor position of 1 puts the cursor just after the committed text.
                    keyboard.currentInputConnection.commitText(str, 1)
                } catch (e: Exception) {
                }
            }
        }
    }
}
