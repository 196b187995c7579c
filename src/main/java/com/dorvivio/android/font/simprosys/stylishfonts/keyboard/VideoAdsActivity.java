/*
 * Screen that plays a rewarded video and, if the user earns the reward, unlocks the font named by
 * the "currentFontName" extra. onCreate checks the network, then does one of three things: shows
 * an ad already held by StylishFontsApplication, waits for one still loading by registering a
 * VideoAdListener on the application, or reports an error and closes. showRewardedAd prefers the
 * Google rewarded ad and falls back to the Unity placement. A rewarded finish of either ad leads
 * to unlockFont, and a failed show leads to finish. The application-wide ad fields and
 * AdConfig.rewardedAdFailed are shared state that this screen reads and resets.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.StylishFontsApplication;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

import ads.AdConfig;

import java.util.Calendar;

import network.NetworkUtils;

public class VideoAdsActivity extends AppCompatActivity {

    /**
     * Set by the reward callback and read only when the Google ad is dismissed, so the unlock
     * happens after the ad closes, not while it is still on screen.
     */
    public boolean rewardEarned = false;
    public boolean adStarted = false;
    public String fontName = "";
    public boolean adLoaded = false;
    public boolean adDismissed = false;
    public boolean isLocked = false;
    /**
     * Marks that onCreate found an ad still loading and left showing it to the registered
     * VideoAdListener.
     */
    public boolean isUnlockPending = false;

    public void showRewardedAd() {
        // The Google ad is checked first; the Unity placement is used only when no Google ad is
        // held. If neither is available, nothing is shown and the screen stays open.
        if (StylishFontsApplication.rewardedAd != null) {
            adStarted = true;
            StylishFontsApplication.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The shown ad is single use, so the shared reference is cleared on dismissal.
                    // rewardEarned is reset afterwards so a later show starts from false.
                    StylishFontsApplication.rewardedAd = null;
                    if (rewardEarned) {
                        unlockFont();
                    }
                    rewardEarned = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    AdConfig.rewardedAdFailed = true;
                    Toast.makeText(VideoAdsActivity.this, getResources().getString(R.string.textThemeVideoError), Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {

                }
            });
            StylishFontsApplication.rewardedAd.show(VideoAdsActivity.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    rewardEarned = true;
                }
            });
        } else if (StylishFontsApplication.isUnityAdLoaded) {
            adStarted = true;
            UnityAds.show(this, "Rewarded_Android", unityAdsListener);
        }
    }


    public void unlockFont() {
        AdConfig.rewardedAdFailed = true;
        // Keys are built from the font name, so "Bold" is stored as "BoldUnlocked" and
        // "BoldUnlockedTime". The time is the current epoch milliseconds written as a string.
        PrefsHelper.putBoolean(VideoAdsActivity.this, fontName + "Unlocked", true);
        PrefsHelper.putString(VideoAdsActivity.this, fontName + "UnlockedTime", "" + Calendar.getInstance().getTimeInMillis());
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
        setContentView(R.layout.activity_video_ads);
        fontName = getIntent().getStringExtra("currentFontName");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(VideoAdsActivity.this, getResources().getString(R.string.text_network_issue), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Either ad network being ready is enough to show an ad at once.
        boolean isAdLoaded = StylishFontsApplication.isUnityAdLoaded || (StylishFontsApplication.rewardedAd != null);
        if (isAdLoaded){
            showRewardedAd();
        }
        else if ((StylishFontsApplication.isRewardedAdLoading) || (StylishFontsApplication.isUnityAdLoading)) {
            isUnlockPending = true;
        } else {
            // Returning here skips registering the listener, since nothing is loading that could
            // call it.
            AdConfig.rewardedAdFailed = true;
            Toast.makeText(VideoAdsActivity.this, getResources().getString(R.string.textThemeVideoError), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Reached when an ad was shown or is still loading. The application-wide listener lets the
        // load callback reach this screen, and onDestroy clears it again.
        StylishFontsApplication.rewardedAdListener = new VideoAdListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AdConfig.rewardedAdFailed = true;
        // The shared listener is cleared so the application no longer refers to this finished
        // screen.
        StylishFontsApplication.rewardedAdListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Waits for the rewarded ad on behalf of this screen: RewardedAdLoadCallbackImpl shows the ad
     * through it once loaded, or closes the screen if loading fails.
     */
    public static final class VideoAdListener implements StylishFontsApplication.RewardedAdListener {
        public final VideoAdsActivity activity;

        public VideoAdListener(VideoAdsActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Show callbacks for the Unity placement used in showRewardedAd.
     */
    public IUnityAdsShowListener unityAdsListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowStart(String placementId) {
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            AdConfig.rewardedAdFailed = true;
            // The Unity ad is marked as no longer loaded whatever the completion state, so it is
            // not shown again. Only a COMPLETED show of the "Rewarded_Android" placement unlocks;
            // any other state leaves the screen open without unlocking.
            StylishFontsApplication.isUnityAdLoaded = false;
            if (placementId.equalsIgnoreCase("Rewarded_Android") && state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                unlockFont();
            }
        }

        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            // A failed show closes the screen with the error message and marks the Unity ad as no
            // longer loaded.
            AdConfig.rewardedAdFailed = true;
            Toast.makeText(VideoAdsActivity.this, getResources().getString(R.string.textThemeVideoError), Toast.LENGTH_SHORT).show();
            finish();
            StylishFontsApplication.isUnityAdLoaded = false;
        }
    };
}
