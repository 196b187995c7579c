package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.DialogInterface;
import android.view.View;

/**
 * Serves both dialog buttons and views. A dialog button still closes its dialog after this runs.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    /**
     * Assigned where a click must be consumed without any effect.
     */
    @Override
    public void onClick(View view) {
        // Do nothing, just swallow the event
    }
}
