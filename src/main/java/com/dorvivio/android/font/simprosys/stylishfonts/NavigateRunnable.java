/*
 * Leaves the splash screen at the end of its animation chain, reaching the activity through the
 * nested listener fields. It covers the screen with the dummy frame. Unless an app-open ad is
 * showing, it then opens the get-started screen or the main screen and finishes the splash
 * activity.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Intent;
import android.view.View;

import com.dorvivio.android.font.simprosys.stylishfonts.getstarted.GetStartedActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

public final class NavigateRunnable implements Runnable {

    public final LogoAnimationListener logoAnimationListener;

    public NavigateRunnable(LogoAnimationListener logoAnimationListener) {
        this.logoAnimationListener = logoAnimationListener;
    }

    @Override
    public void run() {
        // onBackPressed sets navigated, and so does the branch below, so a late run after either
        // of them does nothing.
        if (!logoAnimationListener.revealAnimatorListener.layoutRevealListener.splashActivity.navigated) {
            logoAnimationListener.revealAnimatorListener.layoutRevealListener.splashActivity.frameLayoutDummy.setVisibility(View.VISIBLE);
            if (!AppOpenManager.isShowingAd) {
                logoAnimationListener.revealAnimatorListener.layoutRevealListener.splashActivity.navigated = true;
                // isGetStarted defaults to true, so with no stored value the get-started screen
                // opens. Only a stored false sends the user straight to MainActivity.
                if (PrefsHelper.getBoolean(logoAnimationListener.revealAnimatorListener.layoutRevealListener.splashActivity, "isGetStarted", true)) {
                    Intent intent = new Intent(logoAnimationListener.revealAnimatorListener.layoutRevealListener.splashActivity, GetStartedActivity.class);
                    logoAnimationListener.revealAnimatorListener.layoutRevealListener.splashActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(logoAnimationListener.revealAnimatorListener.layoutRevealListener.splashActivity, MainActivity.class);
                    logoAnimationListener.revealAnimatorListener.layoutRevealListener.splashActivity.startActivity(intent);
                }
                // Finishing takes the splash off the back stack, so pressing back on the next
                // screen does not return here.
                logoAnimationListener.revealAnimatorListener.layoutRevealListener.splashActivity.finish();
            } else {
                // An app-open ad is showing; hand the splash screen over so navigation happens afterwards.
                AppOpenManager.isLoadingAd = true;
                // navigated stays false on this branch and the splash is not finished here.
                AppOpenManager.splashActivity = logoAnimationListener.revealAnimatorListener.layoutRevealListener.splashActivity;
            }
        }
    }
}
