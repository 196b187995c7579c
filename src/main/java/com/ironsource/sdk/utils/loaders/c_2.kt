package com.ironsource.sdk.utils.loaders

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import connection.DefaultConnectionFactory
import java.io.File

class c_2(
    private val connectionFactory: a_2 = DefaultConnectionFactory
) : d_2 {

    /**
     * Load an image drawable from (https) URL or local file path
     * @param url the https or local url link
     * @return Drawable or an exception
     */
    override fun a(url: String): Result<Drawable> {
        return try {
            // Only https URLs go to the network; anything else, including http, is treated as a
            // local file path.
            if (URLUtil.isHttpsUrl(url)) {
                // use closes the stream even when decoding fails or throws.
                connectionFactory.a(url).use { response ->
                    Drawable.createFromStream(response, File(url).name)
                }?.let { Result.success(it) }
                    ?: Result.failure(Exception("failed to create a drawable"))
            } else {
                with(File(url)) {
                    when {
                        // A missing file is reported as a failure instead of letting
                        // createFromPath return null.
                        !exists() -> Result.failure(Exception("file does not exists"))
                        else -> Drawable.createFromPath(this.path)?.let { Result.success(it) }
                            ?: Result.failure(Exception("failed to create a drawable"))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the connection or decoding becomes a failure Result, so callers
            // only need getOrNull.
            Result.failure(e)
        }
    }
}
