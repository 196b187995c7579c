/*
 * On click, starts TutorialAiKeyboardActivity with an explicit intent; since no new-task flag is
 * set, it opens on top of the main activity.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Intent;
import android.view.View;

public final class TutorialClickListener
        implements View.OnClickListener {

    public final MainActivity activity;

    public TutorialClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.startActivity(new Intent(activity, TutorialAiKeyboardActivity.class));
    }
}
