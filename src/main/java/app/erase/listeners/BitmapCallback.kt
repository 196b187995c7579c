/*
 * Callback that receives a bitmap result, which may be null.
 */
package app.erase.listeners

import android.graphics.Bitmap

interface BitmapCallback {
    fun onResult(bitmap: Bitmap?)
}
