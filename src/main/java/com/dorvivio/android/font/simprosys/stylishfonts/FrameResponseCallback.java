/*
 * Caches a successful frames response from the network call. When the body is present and its
 * status is "1", the whole body is stored as JSON under frameResponse, with the current epoch
 * milliseconds under frameResponseTime. Failures and other statuses leave the cached values
 * untouched.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import java.util.Calendar;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import model.FramesResponse;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FrameResponseCallback implements Callback<FramesResponse> {
    public final SplashActivityNew activity;

    public FrameResponseCallback(SplashActivityNew act) {
        activity = act;
    }

    @Override
    public void onResponse(Call<FramesResponse> call, Response<FramesResponse> response) {
        if (response.isSuccessful()){
            FramesResponse framesResponse = (FramesResponse) response.body();
            if(framesResponse!=null && framesResponse.getStatus().equals("1")){
                Gson gson = new Gson();
                String json = gson.toJson(framesResponse);
                PrefsHelper.putString(activity,"frameResponse", json);
                // The time is stored as a decimal string, not a number.
                PrefsHelper.putString(activity,"frameResponseTime",""+ Calendar.getInstance().getTimeInMillis());
            }
        }
    }

    @Override
    public void onFailure(Call<FramesResponse> call, Throwable t) {

    }
}
