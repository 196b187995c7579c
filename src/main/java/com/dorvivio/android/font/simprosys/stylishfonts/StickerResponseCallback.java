/*
 * Caches a successful stickers response whose status is "1". Only its data list is stored as JSON,
 * along with a fetch timestamp and the moreInfo text that the Samsung tutorial screen displays.
 * Failures leave earlier values in place.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import java.util.Calendar;

import ads.AdConfig;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import model.StickersResponse;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StickerResponseCallback implements Callback<StickersResponse> {
    public final SplashActivityNew activity;

    public StickerResponseCallback(SplashActivityNew act) {
        activity = act;
    }

    @Override
    public void onResponse(Call<StickersResponse> call, Response<StickersResponse> response) {
        if (response.isSuccessful()){
            StickersResponse stickerResponse = (StickersResponse) response.body();
            if(stickerResponse != null && stickerResponse.getStatus().equals("1")){
                Gson gson = new Gson();
                String json = gson.toJson(stickerResponse.getData());
                PrefsHelper.putString(activity,"stickerResponse",json);
                PrefsHelper.putString(activity,"stickerResponseTime",""+ Calendar.getInstance().getTimeInMillis());
                PrefsHelper.putString(activity,"moreInfo",stickerResponse.getMoreInfo());
                // The ad counter goes both to preferences and to the static AdConfig.adsCounter,
                // which FontsAdapter compares its tap counter against, so the new threshold
                // applies at once in this process.
                PrefsHelper.putInt(activity,stickerResponse.getAdsCounter(),"ADS_COUNTER");
                AdConfig.adsCounter = stickerResponse.getAdsCounter();
            }
        }
    }

    @Override
    public void onFailure(Call<StickersResponse> call, Throwable t) {

    }
}
