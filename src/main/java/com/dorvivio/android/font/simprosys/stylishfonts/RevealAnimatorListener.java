/*
 * Runs the second stage of the splash. When the circular reveal starts it shows the frame. When
 * the reveal ends it scales the logo image up and fades in the bottom layout. The logo animation's
 * listener carries the chain on toward navigation, and cancel and repeat events are ignored.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class RevealAnimatorListener implements Animator.AnimatorListener {

    public final LayoutRevealListener layoutRevealListener;

    public RevealAnimatorListener(LayoutRevealListener layoutRevealListener) {
        this.layoutRevealListener = layoutRevealListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The frame becomes visible here, as the reveal begins, so it appears together with the
        // growing circle.
        layoutRevealListener.splashActivity.frameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Scales from 30% to full size on both axes, pivoting at the view's own centre (0.5 of its
        // width and of its height).
        layoutRevealListener.splashActivity.logoAnimation = new ScaleAnimation(
                0.3f, 1.0f,
                0.3f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the final transformation applied after the animation stops.
        layoutRevealListener.splashActivity.logoAnimation.setFillAfter(true);
        layoutRevealListener.splashActivity.logoAnimation.setDuration(1000);
        layoutRevealListener.splashActivity.imgLogoName.setVisibility(View.VISIBLE);
        layoutRevealListener.splashActivity.leyBottom.setVisibility(View.VISIBLE);
        layoutRevealListener.splashActivity.logoAnimation.setAnimationListener(new LogoAnimationListener(this));
        layoutRevealListener.splashActivity.imgLogoName.startAnimation(layoutRevealListener.splashActivity.logoAnimation);
        // This alpha fade runs alongside the logo scale, also for 1000 ms. Only the scale
        // animation's listener moves on toward navigation.
        layoutRevealListener.splashActivity.leyBottom.animate()
                .alpha(1.0f)
                .setDuration(1000)
                .start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
