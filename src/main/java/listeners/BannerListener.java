/*
 * Callbacks for a banner ad: initialization, loading with a failure message or a success carrying
 * two objects, showing, and clicks.
 */
package listeners;

public interface BannerListener extends BaseAdListener {
    void onBannerClick();

    void onBannerInitSuccess();

    void onBannerLoadFail(String str);

    void onBannerLoadSuccess(com.ironsource.sdk.b_2 view, com.ironsource.sdk.WPAD.b_2 loadParams);

    void onBannerShowSuccess();
}
