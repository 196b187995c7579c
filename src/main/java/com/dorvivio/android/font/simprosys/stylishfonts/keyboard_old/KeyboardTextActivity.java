/*
 * Screen with a text field for trying the stylish keyboard, wrapped in ads for users whose stored
 * isPurchased flag is false. onCreate sets the static visibility flag, fills the ads container
 * with a banner and preloads an interstitial; onDestroy clears the flag. Leaving through the back
 * key or the toolbar arrow shows a ready interstitial, or otherwise asks Play for an in-app
 * review, and closes the screen in every case.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.dorvivio.android.font.simprosys.stylishfonts.VoidCompletionListener;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

public class KeyboardTextActivity extends AppCompatActivity {

    public EditText nameEditText;
    public LinearLayout adsLayout;
    /**
     * Static so other code can tell whether this screen exists; it is true from onCreate until
     * onDestroy and ignores pause and resume.
     */
    public static boolean isVisible = false;

    @Override
    public final void onBackPressed() {
        // With an ad ready and no purchase, the interstitial shows. With an ad ready but a
        // purchase, nothing shows. With no ad ready, the review request starts.
        if (AdsHelper.INSTANCE.isInterstitialAvailable()) {
            if (!PrefsHelper.getBoolean(KeyboardTextActivity.this, "isPurchased", false)) {
                AdsHelper.INSTANCE.showInterstitialAd(KeyboardTextActivity.this, new KeyboardTextActivityListener());
            }
        } else {
            ReviewManager reviewManager = ReviewManagerFactory.create(this);
            // Start the review flow
            reviewManager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public final void onComplete(Task<ReviewInfo> task) {
                    if (task.isSuccessful()) {
                        ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                        reviewManager.launchReviewFlow(KeyboardTextActivity.this, reviewInfo).addOnCompleteListener(new VoidCompletionListener());
                    }
                }
            });
        }
        // Runs immediately, without waiting for the ad to close or the review flow to appear.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVisible = true;
        setContentView(R.layout.activity_keyboard_test);

        adsLayout = findViewById(R.id.adsLayout);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.text_stylish_keyboard));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Sends the toolbar arrow through the same ad or review exit path as the back key.
                KeyboardTextActivity.this.onBackPressed();
            }
        });

        nameEditText = findViewById(R.id.edtName);
        // Posting defers the focus request until the field is attached and laid out.
        nameEditText.post(new Runnable() {
            @Override
            public final void run() {
                nameEditText.requestFocus();
            }
        });

        // The container is emptied before loading so that a repeated load does not stack banners.
        if (!PrefsHelper.getBoolean(KeyboardTextActivity.this, "isPurchased", false)) {
            if (adsLayout != null) {
                adsLayout.removeAllViews();
                AdsHelper.INSTANCE.loadAdaptiveBanner(KeyboardTextActivity.this, adsLayout);
            }
            AdsHelper.INSTANCE.loadInterstitialAd(KeyboardTextActivity.this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isVisible = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (PrefsHelper.getBoolean(KeyboardTextActivity.this, "isPurchased", false)) {
            if (adsLayout == null) {
                return ;
            }
            AdsHelper.INSTANCE.loadAdaptiveBanner(KeyboardTextActivity.this, adsLayout);
        }
    }
}
