/*
 * Only mode 7 does anything: it commits a GIF file to the focused editor through commitContent.
 * The file is exposed as a FileProvider content Uri and described with a GIF MIME type. Any
 * exception ends the job silently.
 */
package app.task

import android.content.ClipDescription
import android.os.Build
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.content.FileProvider
import java.io.File

class TaskRunnable(val mode: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (mode) {

            // Sends the GIF file to the current editor
            7 -> {
                val kb = first as NewStylishKeyboard
                val file = second as File
                try {
                    val inputBinding = kb.keyEventListener
                    val inputViewProvider = inputBinding.value as androidx.databinding.ObservableBoolean
                    // The flag is cleared before the commit and is not restored if a later step
                    // throws.
                    inputViewProvider.set(false)
                    // The authority is the package name plus ".provider". getUriForFile throws if
                    // no matching FileProvider is configured, and the catch absorbs that.
                    val uri = FileProvider.getUriForFile(
                        kb.self,
                        kb.applicationContext.packageName + ".provider"
                    , file)
                    val description = ClipDescription("Fonts - Keyboard GIF", arrayOf("image/gif"))
                    val clip = InputContentInfoCompat(uri, description, null)
                    val ic: InputConnection = kb.currentInputConnection
                    val editorInfo: EditorInfo = kb.currentInputEditorInfo
                    // From API 25 on, read permission on the URI is granted with the content
                    val flags = if (Build.VERSION.SDK_INT >= 25) 1 else 0
                    InputConnectionCompat.commitContent(ic, editorInfo, clip, flags, null)
                } catch (e: Exception) { }
            }
        }
    }
}
