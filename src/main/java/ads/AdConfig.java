package ads;

/**
 * Ad settings shared by the screens: the interstitial counter limit (from the server's
 * adsCounter) and the flags that switch ads on and off.
 */
public final class AdConfig {

    /**
     * Limit for the interstitial counter. The value 3 applies until another value is assigned.
     */
    public static int adsCounter = 3;
    public static boolean appOpenAdEnabled = true;
    public static boolean showAppOpenAd = true;
    public static boolean rewardedAdFailed;
    public static boolean reviewRequested;
    public static boolean isInterstitial = true;
    public static boolean IS_KEYBOARD_ADAPPLICABLE = true;

    private AdConfig() {
    }
}
