/*
 * Callbacks for an interstitial ad. Initialization, loading and showing each have a failure
 * callback with a description. The rest cover opening, closing, clicks, a reward with an amount,
 * and named events with JSON data.
 */
package listeners;

import org.json.JSONObject;

public interface InterstitialListener extends BaseAdListener {
    void onInterstitialAdRewarded(String str, int amount);

    void onInterstitialClick();

    void onInterstitialClose();

    void onInterstitialEventNotificationReceived(String str, JSONObject jSONObject);

    void onInterstitialInitFailed(String description);

    void onInterstitialInitSuccess();

    void onInterstitialLoadFailed(String description);

    void onInterstitialLoadSuccess();

    void onInterstitialOpen();

    void onInterstitialShowFailed(String description);

    void onInterstitialShowSuccess();
}
