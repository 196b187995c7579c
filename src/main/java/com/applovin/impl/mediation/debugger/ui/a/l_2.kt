package com.applovin.impl.mediation.debugger.ui.a

import android.view.View
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixPreviewActivity

/** Click listener that forwards to one of several handlers, selected by [a], passing [b]. */
class l_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // There is only an else branch, so every value of a takes the preview-screen path.
        when (a) {
            else -> {
                // The preview screen's buttons: back, the four apps, and the generic share.
                val act = b as JalviLixPreviewActivity
                // An id not listed below goes to shareImage, so a new button without its own case
                // does the generic share.
                when (view.id) {
                    R.id.ivBack -> act.onBackPressed()
                    // Each share goes to a fixed app package id.
                    R.id.ivWhatsappShare -> act.shareToPackage("com.whatsapp")
                    R.id.ivFacebookShare -> act.shareToPackage("com.facebook.katana")
                    R.id.ivInstagramShare -> act.shareToPackage("com.instagram.android")
                    R.id.ivSnapchatShare -> act.shareToPackage("com.snapchat.android")
                    else -> act.shareImage()
                }
            }
        }
    }
}
