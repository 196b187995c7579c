/*
 * Reports rewarded ad loading back into static state on StylishFontsApplication and, when a
 * listener is registered, into the VideoAdsActivity it wraps. A loaded ad is stored and shown at
 * once unless one has already started. A failed load clears the ad and keeps the activity locked;
 * if the user was waiting to unlock, it also flags the failure, shows a toast and closes that
 * activity.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.widget.Toast;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.VideoAdsActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.VideoAdsActivity.VideoAdListener;

import ads.AdConfig;

public final class RewardedAdLoadCallbackImpl extends RewardedAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        StylishFontsApplication.isRewardedAdLoading = false;
        StylishFontsApplication.RewardedAdListener listener = StylishFontsApplication.rewardedAdListener;
        if (listener != null) {
            // The registered listener must be a VideoAdListener, since this cast assumes it.
            VideoAdsActivity activity = ((VideoAdListener) listener).activity;
            activity.isLocked = true;
            if (activity.isUnlockPending && !activity.adStarted) {
                AdConfig.rewardedAdFailed = true;
                Toast.makeText(activity, activity.getResources().getString(R.string.textThemeVideoError), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
        StylishFontsApplication.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(RewardedAd obj) {
        StylishFontsApplication.rewardedAd = (RewardedAd) obj;
        StylishFontsApplication.isRewardedAdLoading = false;
        StylishFontsApplication.RewardedAdListener listener = StylishFontsApplication.rewardedAdListener;
        if (listener != null) {
            VideoAdsActivity activity = ((VideoAdListener) listener).activity;
            // adStarted stops a second show when an ad is already on screen.
            if (!activity.adStarted) {
                activity.showRewardedAd();
            }
        }
    }
}
