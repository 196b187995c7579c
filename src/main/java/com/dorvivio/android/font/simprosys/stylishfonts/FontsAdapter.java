/*
 * Shows asset font file names as RecyclerView rows, each drawn in its own typeface with the app
 * name as sample text and a position label. A row tap goes to fontData, which stores the name on
 * the list activity and opens the preview screen. For non-purchasers it puts an interstitial ad
 * first whenever a stored tap counter reaches AdConfig.adsCounter. There is a single row type.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdConfig;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public final class FontsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface FontItemListener {
    }

    /**
     * Holds file names under the fonts asset folder; each element is cast to String when bound.
     */
    public final List<Object> fonts;
    public final Context context;
    /**
     * Always the FontSelectListener passed to the constructor, which fontData casts back to reach
     * its activity.
     */
    public final FontItemListener listener;

    public FontsAdapter(Context ctx, ArrayList data, FontsListActivity.FontSelectListener itemListener) {
        super();
        fonts = data;
        context = ctx;
        listener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            default: view=LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fonts_list,parent,false);
                return new FontViewHolder(view);
        }
    }

    /**
     * ViewHolder to apply data to the row
     */
    public final class FontViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView fontNameView;
        public final TextView fontPreviewView;
        public final LinearLayout rowLayout;

        public FontViewHolder(View v)
        {
            super(v);
            fontNameView = v.findViewById(R.id.fontName);
            fontPreviewView = v.findViewById(R.id.fontPreview);
            rowLayout = v.findViewById(R.id.layRowMain);
        }
    }


    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public int getItemViewType(final int position) {
        final Object item = fonts.get(position);
        // Every position maps to type 0, which both switches handle through their default branch.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int type = getItemViewType(position);
        switch (type) {
            default:
                final FontViewHolder fontHolder = (FontViewHolder) holder;
                final String fontName = (String) fonts.get(position);

                // The name is used as a path under fonts/ in assets, so an entry such as
                // stylish1.ttf loads fonts/stylish1.ttf.
                Typeface tpFace = Typeface.createFromAsset(context.getAssets(),"fonts/"+fontName);
                fontHolder.fontPreviewView.setTypeface(tpFace, Typeface.BOLD);
                String setPreview = context.getResources().getString(R.string.app_name);
                fontHolder.fontPreviewView.setText(setPreview);
                // Labels are one-based: position 0 shows #1.
                fontHolder.fontNameView.setText("#"+(position+1));
                View.OnClickListener clickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        fontData(fontName);
                    }
                };
                fontHolder.rowLayout.setOnClickListener(clickListener);
                break;
        }
    }

    public void fontData(String data) {
        final FontsListActivity.FontSelectListener fontSelectListener = (FontsListActivity.FontSelectListener) listener;
        // The label is saved on the activity so FontsPreviewLauncher can read it after the ad
        // closes.
        fontSelectListener.activity.label = data;

        if(PrefsHelper.getBoolean(fontSelectListener.activity,"isPurchased", false)){
            Intent intent = new Intent(fontSelectListener.activity, FontsPreviewActivity.class);
            intent.putExtra("fontName", fontSelectListener.activity.label);
            fontSelectListener.activity.startActivity(intent);
        } else {
            // Read with 1 as the default, so the first tap on a fresh install counts as 1.
            int adCount = PrefsHelper.getInt(fontSelectListener.activity,1,"interstitialAdCounter");

            // Example with adsCounter 3: taps at counter 1 and 2 open the preview and store 2,
            // then 3. The tap at 3 shows the ad if one is ready and resets the counter to 1. If no
            // ad is ready, it opens the preview directly and requests an ad, leaving the counter
            // at 3 so the next tap tries again.
            if (adCount >= AdConfig.adsCounter) {
                if(AdsHelper.INSTANCE.isInterstitialAvailable()){
                    // The preview opens from FontsPreviewLauncher once the ad is closed, not here.
                    AdsHelper.INSTANCE.showInterstitialAd(fontSelectListener.activity, new FontsPreviewLauncher(fontSelectListener));
                    PrefsHelper.putInt(fontSelectListener.activity,1,"interstitialAdCounter");
                }else{
                    Intent intent = new Intent(fontSelectListener.activity, FontsPreviewActivity.class);
                    intent.putExtra("fontName", fontSelectListener.activity.label);
                    fontSelectListener.activity.startActivity(intent);
                    AdsHelper.INSTANCE.loadInterstitialAd(fontSelectListener.activity);
                }
            }else{
                Intent intent = new Intent(fontSelectListener.activity, FontsPreviewActivity.class);
                intent.putExtra("fontName", fontSelectListener.activity.label);
                fontSelectListener.activity.startActivity(intent);
                PrefsHelper.putInt(fontSelectListener.activity,(adCount+1),"interstitialAdCounter");
            }
        }
    }
}
