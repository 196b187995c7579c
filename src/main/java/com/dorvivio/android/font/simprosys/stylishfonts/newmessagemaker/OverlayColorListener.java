/*
 * Sets the overlay view's background to the picked color from the editor's color list and marks it
 * in the overlay color adapter; position 0 goes to the color picker instead.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.graphics.Color;

import app.jalvilix.adapters.ItemSelectListener;

public final class OverlayColorListener implements ItemSelectListener {
    public final JalviLixEditorActivity activity;

    public OverlayColorListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        JalviLixEditorActivity editor = this.activity;
        // Position 0 opens the custom color picker.
        if (position == 0) {
            editor.openColorPicker("overlay");
        } else {
            // No current position is compared, so tapping the same color again applies it again.
            editor.overlayView.setBackgroundColor(Color.parseColor(editor.colorList.get(position)));
            editor.overlayColorAdapter.setSelectedPosition(position);
        }
    }
}
