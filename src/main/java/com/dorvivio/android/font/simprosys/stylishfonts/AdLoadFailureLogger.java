/*
 * Receives the ads SDK's load failure callback and builds a readable line from the error's domain,
 * numeric code and message.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadFailureLogger extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Error details are formatted but not used

        String s = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

    }

}
