/*
 * On click, hides the activity's keyboard hint layout; GONE also releases its space in the
 * surrounding layout.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.view.View;

public final class HideViewClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public HideViewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.keyboardHintLayout.setVisibility(View.GONE);
    }
}
