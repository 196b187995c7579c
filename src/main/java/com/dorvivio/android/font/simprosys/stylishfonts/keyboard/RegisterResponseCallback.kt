package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.view.View
import app.model.Response
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

/**
 * Handles the registration response and stores a successful result in preferences.
 */
class RegisterResponseCallback(val keyboard: NewStylishKeyboard) :
    oh.d_2<Response> {
    
    /**
     * Failures are ignored, so the stored response and the feature view stay as they were.
     */
    override fun c(call: oh.b_2<Response>, t: Throwable) {


    }


    override fun b(call: oh.b_2<Response>, response: oh.a0_2<Response>) {
        if (response.a()) {

            // Only status 1 is stored; any other status leaves the earlier response and the view
            // unchanged.
            if (response.b?.status == 1) {
                val data = kc.i_2().g(response.b)
                PrefsHelper.putString(keyboard, "registerResponse", data)
                AdsHelper.saveResponseHeaders(keyboard, response)

                // Feature visibility is checked after the new response is saved, so the check sees
                // the fresh data.
                if (Utility.isFeatureEnabled(keyboard)) {
                    keyboard.binding.featureView.visibility = View.VISIBLE
                } else {
                    keyboard.binding.featureView.visibility = View.GONE
                }
            }


        }
    }

}
