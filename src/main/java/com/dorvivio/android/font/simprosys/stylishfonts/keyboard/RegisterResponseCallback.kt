/*
 * Handles the reply to a registration request. When the HTTP call succeeds and the body's status
 * is 1, it stores the whole body as JSON under "registerResponse" and saves the response headers
 * through AdsHelper. It then shows or hides the keyboard's emoji icon according to
 * Utility.isFeatureEnabled.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.view.View
import app.model.Response
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

class RegisterResponseCallback(val keyboard: NewStylishKeyboard) :
    Callback<Response> {
    
    override fun onFailure(call: Call<Response>, t: Throwable) {


    }


    override fun onResponse(call: Call<Response>, response: retrofit2.Response<Response>) {
        if (response.isSuccessful) {

            // A null body or any status other than 1 leaves the stored preferences and the icon
            // visibility unchanged.
            if (response.body()?.status == 1) {
                val data = Gson().toJson(response.body())
                PrefsHelper.putString(keyboard, "registerResponse", data)
                AdsHelper.saveResponseHeaders(keyboard, response)

                if (Utility.isFeatureEnabled(keyboard)) {
                    keyboard.binding.iconEmoji.visibility = View.VISIBLE
                } else {
                    keyboard.binding.iconEmoji.visibility = View.GONE
                }
            }


        }
    }

}
