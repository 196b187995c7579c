package com.dorvivio.android.font.simprosys.stylishfonts;

import java.util.Calendar;

import ads.AdConfig;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import ud.StickersResponse;

/**
 * Caches the sticker list and ad settings from the server for later screens; failures leave the
 * old cache untouched.
 */
public final class StickerResponseCallback implements oh.d_2<StickersResponse> {
    public final SplashActivityNew activity;

    public StickerResponseCallback(SplashActivityNew act) {
        activity = act;
    }

    @Override
    public void b(oh.b_2<StickersResponse> call, oh.a0_2<StickersResponse> response) {
        if (response.a()){
            StickersResponse stickerResponse = (StickersResponse) response.b;
            // Only status "1" counts as success; getStatus() must not be null or equals throws.
            if(stickerResponse != null && stickerResponse.getStatus().equals("1")){
                kc.i_2 gson = new kc.i_2();
                // Only the data part is cached as JSON, with a millisecond timestamp stored as a
                // string so cache age can be checked.
                String json = gson.g(stickerResponse.getData());
                PrefsHelper.putString(activity,"stickerResponse",json);
                PrefsHelper.putString(activity,"stickerResponseTime",""+ Calendar.getInstance().getTimeInMillis());
                PrefsHelper.putString(activity,"moreInfo",stickerResponse.getMoreInfo());
                // The ad counter is saved for later launches and also set in memory so it takes
                // effect now.
                PrefsHelper.putInt(activity,stickerResponse.getAdsCounter(),"ADS_COUNTER");
                AdConfig.adsCounter = stickerResponse.getAdsCounter();
            }
        }
    }

    @Override
    public void c(oh.b_2<StickersResponse> call, Throwable t) {

    }
}
