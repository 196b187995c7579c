/*
 * Row-tap handler for styled text. It records the tapped text as the activity's selectedText and
 * calls onTextSelected, either directly or after an interstitial. It follows a purchase flag and
 * the same interstitialAdCounter preference key as the bio rows.
 */
package app.stylish.ui;

import android.view.View;
import android.widget.TextView;

import ads.AdConfig;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishTextActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishTextActivity.TextSaveAction;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.TextInterstitialCallback;

public final class SaveTextClickListener implements View.OnClickListener {
    public final StylishTextAdapter adapter;
    public final StylishTextAdapter.TextViewHolder holder;

    public SaveTextClickListener(StylishTextAdapter adapter, int position, StylishTextAdapter.TextViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override 
public final void onClick(View v) {
        StylishTextAdapter.TextSaveHandler textSaveHandler = this.adapter.saveHandler;
        TextView previewText = this.holder.previewText;
        TextSaveAction textSaveAction = (TextSaveAction) textSaveHandler;
        String bio = previewText.getText().toString();
        StylishTextActivity stylishTextActivity = textSaveAction.activity;
        // Set before branching, so every path leaves the chosen text on the activity.
        stylishTextActivity.selectedText = bio;

        if(PrefsHelper.getBoolean(stylishTextActivity,"isPurchased", false)){
            stylishTextActivity.onTextSelected();
        }else {
            // Below AdConfig.adsCounter (an unset counter reads as 1), the text is used at once
            // and the counter rises by one. With adsCounter 2, one free tap raises it to 2 and the
            // next tap reaches the ad branch.
            if (!(PrefsHelper.getInt(stylishTextActivity,1,"interstitialAdCounter") >= AdConfig.adsCounter)) {
                stylishTextActivity.onTextSelected();

                int interCount = PrefsHelper.getInt(stylishTextActivity,1,"interstitialAdCounter");
                PrefsHelper.putInt(stylishTextActivity,interCount + 1,"interstitialAdCounter");

            }else {
                if (AdsHelper.INSTANCE.isInterstitialAvailable()) {
                    AdsHelper.INSTANCE.showInterstitialAd(stylishTextActivity, new TextInterstitialCallback(textSaveAction));
                    // Reset to 1 once an ad is shown, starting the next run of ad-free taps.
                    PrefsHelper.putInt(stylishTextActivity,1,"interstitialAdCounter");
                }else {
                    // With no ad ready, it proceeds without one and requests a load. The counter
                    // stays at its limit, so the following tap checks for an ad again.
                    stylishTextActivity.onTextSelected();
                    AdsHelper.INSTANCE.loadInterstitialAd(stylishTextActivity);
                }
            }
        }
    }
}
