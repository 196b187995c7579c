package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorvivio.android.font.simprosys.stylishfonts.R

class BottomAppCompatImageView(var mContext: Context, attrs: AttributeSet?) : AppCompatImageView(
    mContext, attrs
) {
    /**
     * Green tint marks the selected item, black the rest; mSelect keeps the state for later reads.
     */
    fun setSelection(isSelectedBottomView: Boolean) {
        mSelect = isSelectedBottomView
        if (mSelect) {
            // Uses the deprecated single-argument getColor, so the current theme is not applied.
            colorFilter = h0.a_2.a(mContext.resources.getColor(R.color.green_color))
        } else {
            colorFilter = h0.a_2.a(mContext.resources.getColor(R.color.black))
        }
    }

    var mSelect = false

}
