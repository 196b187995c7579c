package androidx.emoji2.text

import android.os.Handler
import android.os.Looper
import app.task.TaskRunnable
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Kind 5 (the keyboard's GIF pick, see GifSendCallback): downloads the GIF at the URL into the
 * cache as "gif/<id>.gif", then hands the file to the keyboard on the main thread, which sends it
 * to the editor (TaskRunnable 7). A failed download clears the keyboard's loading state.
 */
class g_2(
    private val kind: Int,
    private val keyboard: NewStylishKeyboard,
    private val gifId: String,
    private val gifUrl: String
) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val handler = Handler(Looper.getMainLooper())
                try {
                    val dir = File(keyboard.cacheDir, "gif")
                    dir.mkdirs()
                    // Anything other than letters, digits, _ and - becomes _, so the name stays
                    // inside the gif folder. Equal ids reuse and overwrite one file.
                    val file = File(dir, gifId.replace(Regex("[^A-Za-z0-9_-]"), "_") + ".gif")
                    // use closes both streams, even when the copy throws.
                    URL(gifUrl).openStream().use { input ->
                        FileOutputStream(file).use { output -> input.copyTo(output) }
                    }
                    handler.post(TaskRunnable(7, keyboard, file))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The reset is posted so that the flag changes on the main thread.
                    handler.post { keyboard.keyEventListener.value.set(false) }
                }
            }
        }
    }
}
