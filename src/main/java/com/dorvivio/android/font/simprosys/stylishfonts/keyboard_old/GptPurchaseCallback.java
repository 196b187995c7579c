/*
 * Retrofit callback for the purchase-update request sent after a subscription purchase. It
 * receives either the server reply or a network failure, and neither outcome changes any app
 * state.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old;

import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ServerResponseFonts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GptPurchaseCallback implements Callback<ServerResponseFonts> {

    @Override
    public final void onResponse(Call<ServerResponseFonts> call, Response<ServerResponseFonts> response) {
        response.isSuccessful();
    }

    @Override
    public final void onFailure(Call<ServerResponseFonts> call, Throwable t) {
    }
}
