/*
 * Image view that tints its image green when setSelection gets true and black when it gets false.
 * SRC_IN makes only the image's opaque pixels take the colour.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorvivio.android.font.simprosys.stylishfonts.R

class BottomAppCompatImageView(var mContext: Context, attrs: AttributeSet?) : AppCompatImageView(
    mContext, attrs
) {
    fun setSelection(isSelectedBottomView: Boolean) {
        mSelect = isSelectedBottomView
        if (mSelect) {
            colorFilter = PorterDuffColorFilter(mContext.resources.getColor(R.color.green_color), PorterDuff.Mode.SRC_IN)
        } else {
            colorFilter = PorterDuffColorFilter(mContext.resources.getColor(R.color.black), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Holds the last value given to setSelection and is false before the first call. This class
     * sets no colour filter until then.
     */
    var mSelect = false

}
