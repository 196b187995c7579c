/*
 * Row-tap handler for bios. It stores the tapped text on the activity, then either opens the
 * activity's dialog at once or first shows an interstitial. The choice depends on a purchase flag
 * and a tap counter kept in preferences.
 */
package app.stylish.ui;

import android.view.View;
import android.widget.TextView;

import ads.AdConfig;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.BioInterstitialCallback;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishBioActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishBioActivity.BioSaveAction;

public final class ItemClickListener implements View.OnClickListener {
    public final StylishBioAdapter adapter;
    public final StylishBioAdapter.BioViewHolder holder;

    public ItemClickListener(StylishBioAdapter adapter, int position, StylishBioAdapter.BioViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        StylishBioAdapter.SaveHandler saveHandler = this.adapter.saveHandler;
        TextView previewText = this.holder.previewText;
        BioSaveAction bioSaveAction = (BioSaveAction) saveHandler;
        String bio = previewText.getText().toString();
        StylishBioActivity stylishBioActivity = bioSaveAction.activity;
        // Stored before branching, so every path below leaves the chosen text on the activity.
        stylishBioActivity.bioText = bio;

        // Purchased users skip ads and leave the counter untouched.
        if(PrefsHelper.getBoolean(stylishBioActivity,"isPurchased", false)){
            stylishBioActivity.showInstagramDialog();
        }else {
            // The counter reads as 1 when unset. Below AdConfig.adsCounter, a tap shows the dialog
            // and adds one: if adsCounter were 3, taps one and two raise it to 3, and the third
            // tap reaches the ad branch.
            if (!(PrefsHelper.getInt(stylishBioActivity,1,"interstitialAdCounter") >= AdConfig.adsCounter)) {
                stylishBioActivity.showInstagramDialog();

                int interCount = PrefsHelper.getInt(stylishBioActivity,1,"interstitialAdCounter");
                PrefsHelper.putInt(stylishBioActivity,interCount + 1,"interstitialAdCounter");

            }else {
                if (AdsHelper.INSTANCE.isInterstitialAvailable()) {
                    // With an ad ready, it is shown with a callback wrapping the save action, and
                    // the counter resets to 1 to start a new cycle.
                    AdsHelper.INSTANCE.showInterstitialAd(stylishBioActivity, new BioInterstitialCallback(bioSaveAction));
                    PrefsHelper.putInt(stylishBioActivity,1,"interstitialAdCounter");
                }else {
                    // With no ad loaded, the dialog shows now and a load is requested. The counter
                    // stays at its limit, so the next tap checks for an ad again.
                    stylishBioActivity.showInstagramDialog();
                    AdsHelper.INSTANCE.loadInterstitialAd(stylishBioActivity);
                }
            }
        }
    }
}
