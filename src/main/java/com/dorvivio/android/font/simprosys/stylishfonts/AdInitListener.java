/*
 * Receives the completion callback of the mobile ads initialization and ignores the reported
 * status, so nothing waits on it.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
