/*
 * Receives GIF picks from the GIPHY grid and sends them to the focused editor. It picks a
 * rendition URL, checks whether the editor declares image/gif among its content MIME types, and
 * then either hands the GIF id and URL to a background task or commits the URL as plain text and
 * shows a snackbar naming the host app.
 */
package app.keyboard.ui

import android.content.ClipDescription
import android.content.pm.PackageManager
import androidx.core.view.inputmethod.EditorInfoCompat
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.GPHGridCallback
import com.google.android.material.snackbar.Snackbar
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import java.util.concurrent.Executors

internal class GifSendCallback(private val keyboard: NewStylishKeyboard) : GPHGridCallback {
    override fun contentDidUpdate(position: Int) {}

    override fun didSelectMedia(media: Media) {
        // The smallest rendition that has a URL is preferred, then medium, large and finally
        // original. A missing rendition is skipped in favour of the next one.
        var gifUrl = if (media.images.downsizedSmall?.gifUrl != null)
            media.images.downsizedSmall?.gifUrl
        else
            if (media.images.downsizedMedium?.gifUrl != null)
                media.images.downsizedMedium?.gifUrl
            else
                if (media.images.downsizedLarge?.gifUrl != null)
                    media.images.downsizedLarge?.gifUrl
                else
                    media.images.original?.gifUrl

        var shouldSupportGif = false
        // An editor that declares no content MIME types gives an empty array, so the loop below
        // leaves shouldSupportGif false.
        val mimeTypes: Array<String?> = EditorInfoCompat.getContentMimeTypes(keyboard.currentInputEditorInfo)
        // If the package manager cannot resolve the editor's package, the label falls back to
        // "(unknown)".
        val ai = try {
            keyboard.applicationContext.packageManager
                .getApplicationInfo(keyboard.currentInputEditorInfo.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val hostAppName = (if (ai != null) keyboard.applicationContext.packageManager.getApplicationLabel(ai) else "(unknown)") as String
        for (mimeType in mimeTypes) {
            // The search stops at the first declared type that matches image/gif.
            if (ClipDescription.compareMimeTypes(mimeType, "image/gif")) {
                shouldSupportGif = true
                break
            }
        }
        if (shouldSupportGif) {

            val gifId = media.id
            // The flag is set on the calling thread before the task starts. The task runs on a new
            // single-thread executor so the work stays off this thread, and gifUrl must be
            // non-null by then or the !! throws.
            keyboard.keyEventListener.value.set(true)
            val executor = Executors.newSingleThreadExecutor()
            executor.execute(
                androidx.emoji2.text.g_2(
                    5,
                    keyboard,
                    gifId,
                    gifUrl!!
                )
            )
        } else {
            // A cursor position of 1 places the cursor after the committed URL, so the recipient
            // still gets a link to the GIF.
            keyboard.currentInputConnection?.commitText(gifUrl, 1)

            // The message resource takes the host app label as its single format argument.
            Snackbar.make(keyboard.binding.root, String.format(keyboard.getString(R.string.msgGifNotSupport), hostAppName), Snackbar.LENGTH_SHORT).show()
        }
    }
}
