package com.dorvivio.android.font.simprosys.stylishfonts;

import java.util.Calendar;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import ud.FramesResponse;

/**
 * Caches the frame list from the server with its fetch time; failures leave the old cache as it
 * was.
 */
public final class FrameResponseCallback implements oh.d_2<FramesResponse> {
    public final SplashActivityNew activity;

    public FrameResponseCallback(SplashActivityNew act) {
        activity = act;
    }

    @Override
    public void b(oh.b_2<FramesResponse> call, oh.a0_2<FramesResponse> response) {
        if (response.a()){
            FramesResponse framesResponse = (FramesResponse) response.b;
            // Status "1" is the only success; the whole response, not just its data, is stored as
            // JSON.
            if(framesResponse!=null && framesResponse.getStatus().equals("1")){
                kc.i_2 gson = new kc.i_2();
                String json = gson.g(framesResponse);
                PrefsHelper.putString(activity,"frameResponse", json);
                PrefsHelper.putString(activity,"frameResponseTime",""+ Calendar.getInstance().getTimeInMillis());
            }
        }
    }

    @Override
    public void c(oh.b_2<FramesResponse> call, Throwable t) {

    }
}
