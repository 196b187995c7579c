/*
 * Waits for the mobile ads SDK to report that initialization is complete, then asks the activity
 * to load its native ads. Any status detail is ignored.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NativeAdsInitListener
        implements OnInitializationCompleteListener {

    public final MainActivity activity;

    public NativeAdsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        activity.loadNativeAds();
    }
}
