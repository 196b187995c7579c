/*
 * Runs after the consent form closes. If the consent information now allows ad requests, it starts
 * mobile ads initialization, handing control to NativeAdsInitListener, but only when the shared
 * flag was not yet set. Otherwise it applies the denied-consent handling and lets MainActivity
 * continue.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public ConsentDismissListener(MainActivity mainActivity){
        activity = mainActivity;
    }

    @Override
    public void onConsentFormDismissed(FormError loadAndShowError) {
        ArrayList<NativeAd> ads = MainActivity.nativeAds;
        AdsHelper adsHelper = AdsHelper.INSTANCE;
        try {
                if ((adsHelper.getConsentInformation(activity)).canRequestAds()) {
                    AtomicBoolean initialized = StylishFontsApplication.isMobileAdsInitialized;
                    // getAndSet flips the shared flag atomically, so only the first caller that
                    // finds it false runs initialize, and later dismissals skip it.
                    if (!initialized.getAndSet(true)){
                        MobileAds.initialize(activity,
                                new NativeAdsInitListener(activity));
                    }
                }else{
                    adsHelper.handleConsentDenied(activity);
                    activity.continueAfterConsent();
                }
            }catch (Exception e){
            }
    }
}
