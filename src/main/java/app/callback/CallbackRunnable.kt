/*
 * Runs a job chosen by mode, casting first and second to match. Mode 12 records a typed word in
 * the keyboard's word table. Any other mode turns an image Uri into a decoded bitmap for
 * CropActivity and posts a follow-up to the main thread.
 */
package app.callback

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.v2_2
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.CropActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ImageUtils
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words

class CallbackRunnable(val mode: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (mode) {

            // Records the typed word for suggestions
            12 -> {
                val kb = first as NewStylishKeyboard
                val word = second as String
                // A word equal to the last picked suggestion is not linked to itself. With
                // lastPickedWord "hello" and word "hello", the link is cleared, so an existing row
                // only gets its frequency incremented.
                if (kb.lastPickedWord == word) {
                    kb.lastPickedWord = ""
                }
                val existing = kb.database.getWordDao().findByWord(word)
                if (existing.isEmpty()) {
                    kb.database.getWordDao().insert(
                        Words(word, 1L, kb.lastPickedWord)
                    )
                } else {
                    // An existing word either gains frequency, when there is no previous word, or
                    // has its previous word replaced, never both.
                    if (kb.lastPickedWord.length == 0) {
                        kb.database.getWordDao().incrementFrequency(existing[0].id)
                    } else {
                        kb.database.getWordDao().updatePreviousWord(existing[0].id, kb.lastPickedWord)
                    }
                }
                val msg = StringBuilder()
                    .append("done mWord = ").append(word)
                    .append("\nsuggestionPreviousWord = ").append(kb.lastPickedWord)
                    .toString()
                AdsHelper.log(msg)
                // Both fields are cleared after logging, so the next word starts with no link.
                kb.lastPickedWord = ""
                kb.currentWord = ""
            }

            else -> {
                val editorActivity = first as JalviLixEditorActivity
                val imageUri = second as Uri
                val path = ImageUtils.getPathFromUri(editorActivity.context, imageUri)
                if (path != null) {
                    CropActivity.sourceBitmap = BitmapFactory.decodeFile(path)
                    // The shared bitmap is set before posting, so the main-thread runnable can
                    // read it. A null path posts a different runnable instead.
                    Handler(Looper.getMainLooper()).post(
                        androidx.activity.b_2(editorActivity, 14)
                    )
                } else {
                    Handler(Looper.getMainLooper()).post(
                        v2_2(editorActivity, 11)
                    )
                }
            }
        }
    }
}
