/*
 * Waits 300 ms after the logo scale animation ends and then runs NavigateRunnable, which follows
 * the chain of listeners back to the splash activity.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.os.Handler;
import android.view.animation.Animation;

public final class LogoAnimationListener implements Animation.AnimationListener {

    public final RevealAnimatorListener revealAnimatorListener;

    public LogoAnimationListener(RevealAnimatorListener revealAnimatorListener) {
        this.revealAnimatorListener = revealAnimatorListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Handler() binds to the looper of the thread that delivers this callback, so the runnable
        // later runs on that same thread.
        new Handler().postDelayed(new NavigateRunnable(this), 300);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
