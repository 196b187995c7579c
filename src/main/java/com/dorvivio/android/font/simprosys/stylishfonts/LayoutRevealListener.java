/*
 * Starts the splash screen's circular reveal on the first layout pass of the activity's frame
 * layout, when its size is known. It stores the animator on the activity and hands the next stage
 * to RevealAnimatorListener.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class LayoutRevealListener implements View.OnLayoutChangeListener {
    public final SplashActivityNew splashActivity;

    public LayoutRevealListener(SplashActivityNew splashActivity) {
        this.splashActivity = splashActivity;
    }

    @TargetApi(21)
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering first makes the reveal start only once, because later layout passes would
        // otherwise call this again and restart it.
        v.removeOnLayoutChangeListener(this);
        int cx = splashActivity.frameLayout.getWidth() / 2;
        int cy = splashActivity.frameLayout.getHeight() / 2;

        // The radius runs from the centre to a corner, so the circle ends up covering the whole
        // frame. For example, a 1080x1920 frame gives cx 540, cy 960 and a radius of about 1101.
        float finalRadius = (float) Math.hypot(cx, cy);
        splashActivity.revealAnimator = ViewAnimationUtils.createCircularReveal(splashActivity.frameLayout, cx, cy, 0f,
                finalRadius);
        splashActivity.revealAnimator.setDuration(1000);
        splashActivity.revealAnimator.setStartDelay(300);
        splashActivity.revealAnimator.addListener(new RevealAnimatorListener(this));
        splashActivity.revealAnimator.start();
    }
}
