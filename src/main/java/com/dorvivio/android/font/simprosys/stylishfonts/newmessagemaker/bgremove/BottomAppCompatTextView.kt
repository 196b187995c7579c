/*
 * Text view that sets horizontal padding once when it is built and colours its text green when
 * selected and black when not.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper

class BottomAppCompatTextView(var mContext: Context,  attrs: AttributeSet?) : AppCompatTextView(mContext, attrs) {
    init {
        setPadding(AdsHelper.dpToPx(2))
    }

    /**
     * Sets the same value on left/right and start/end so the padding holds in both layout
     * directions, with top and bottom set to zero.
     */
    private fun setPadding(i: Int) {
        setPadding(i, 0, i, 0)
        setPaddingRelative(i, 0, i, 0)
    }

    fun setSelection(isSelectedTextView: Boolean) {
        if (isSelectedTextView) {
            setTextColor(mContext.resources.getColor(R.color.green_color))
        } else {
            setTextColor(mContext.resources.getColor(R.color.black))
        }
    }
}
