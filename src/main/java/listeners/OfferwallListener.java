/*
 * Callbacks for an offerwall: results of initializing and showing it, closing it, failing to fetch
 * credits, and named events with JSON. Credit grants report an amount, the credits remaining and a
 * final flag, and the listener answers with a boolean.
 */
package listeners;

import org.json.JSONObject;

public interface OfferwallListener {
    void onGetOWCreditsFailed(String str);

    void onOWAdClosed();

    boolean onOWAdCredited(int creditAmount, int creditsRemaining, boolean isFinal);

    void onOWShowFail(String str);

    void onOWShowSuccess(String str);

    void onOfferwallEventNotificationReceived(String eventName, JSONObject params);

    void onOfferwallInitFail(String description);

    void onOfferwallInitSuccess();
}
