package com.dorvivio.android.font.simprosys.stylishfonts;

import android.view.View;

/**
 * Assigned where a click must be consumed without any effect.
 */
public final class NoOpClickListener
        implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Do nothing, just swallow the event
    }
}
