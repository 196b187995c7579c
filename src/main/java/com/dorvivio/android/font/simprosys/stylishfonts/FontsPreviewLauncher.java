/*
 * Opens the font preview for the name last stored on the list activity. It is called when an
 * interstitial ad closes, so the preview follows the ad.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Intent;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;

public final class FontsPreviewLauncher implements AdsHelper.AdsCloseCallback {
    public final FontsListActivity.FontSelectListener listener;

    public FontsPreviewLauncher(FontsListActivity.FontSelectListener listner){
        listener = listner;
    }

    @Override
    public void onClose() {
        Intent intent = new Intent(listener.activity, FontsPreviewActivity.class);
        intent.putExtra("fontName", listener.activity.label);
        listener.activity.startActivity(intent);
    }
}
