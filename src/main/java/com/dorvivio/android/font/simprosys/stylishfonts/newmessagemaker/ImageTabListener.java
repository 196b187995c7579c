/*
 * Applies the picked background image variant. Position 0 restores the editor's selected bitmap,
 * and other positions post a ViewUpdateTask through a Handler. Either way, the editor is marked
 * edited, the image adapter highlights the pick, and the color and gradient adapters lose their
 * selection.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.os.Handler;

import app.jalvilix.adapters.BackgroundColorAdapter;
import app.jalvilix.adapters.FilterAdapter;
import app.jalvilix.adapters.ItemSelectListener;
import app.keyboard.ui.ViewUpdateTask;

public final class ImageTabListener implements ItemSelectListener {
    public final JalviLixEditorActivity activity;

    public ImageTabListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        JalviLixEditorActivity editor = this.activity;
        if (position < 0) {
            // Negative positions are ignored.
        } else if (editor.bgImageAdapter.selectedPosition != position) {
            // Position 0 restores the original image.
            if (position == 0) {
                editor.backgroundImage.setImageBitmap(editor.selectedBitmap);
            } else {
                try {
                    // Handler() binds to the calling thread's looper, so the task runs later on
                    // that thread rather than inside this callback; an exception while posting is
                    // only printed.
                    new Handler().post(new ViewUpdateTask(editor, position, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            editor.saveButton.setTag("1");
            editor.isEdited = true;
            FilterAdapter imageAdapter = editor.bgImageAdapter;
            imageAdapter.selectedPosition = position;
            imageAdapter.notifyDataSetChanged();
            editor.bgColorAdapter.setSelectedPosition(-1);
            BackgroundColorAdapter gradientAdapter = editor.gradientAdapter;
            gradientAdapter.selectedPosition = -1;
            gradientAdapter.notifyDataSetChanged();
        }
    }
}
