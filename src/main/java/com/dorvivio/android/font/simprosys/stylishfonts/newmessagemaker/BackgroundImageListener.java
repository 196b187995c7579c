/*
 * Applies a gradient from the editor's gradient list as the canvas background when an item is
 * picked. It also marks the editor as edited and clears the selection of the background image and
 * solid color adapters, so only the gradient adapter shows a choice.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;

import app.jalvilix.adapters.BackgroundColorAdapter;
import app.jalvilix.adapters.FilterAdapter;
import app.jalvilix.adapters.ItemSelectListener;

public final class BackgroundImageListener implements ItemSelectListener {
    public final JalviLixEditorActivity activity;

    public BackgroundImageListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        JalviLixEditorActivity editor = this.activity;
        // Selection is dropped only when no text sticker is being edited, so an open text edit
        // keeps its selection.
        if (editor.currentTextSticker == null) {
            editor.stickerView.clearSelection();
        }

        if (position >= 0) {
            // The "1" tag and the isEdited flag record an unsaved change; negative positions skip
            // this whole block.
            editor.saveButton.setTag("1");
            editor.isEdited = true;
            FilterAdapter imageAdapter = editor.bgImageAdapter;
            if (imageAdapter != null) {
                imageAdapter.selectedPosition = -1;
                imageAdapter.notifyDataSetChanged();
            }

            // Resource 0 removes any image so the gradient drawable set as background shows
            // through.
            editor.backgroundImage.setImageResource(0);
            editor.backgroundImage.setBackgroundDrawable(Utility.getGradientDrawable(editor.gradientList.get(position)));
            editor.bgColorAdapter.setSelectedPosition(-1);
            BackgroundColorAdapter gradientAdapter = editor.gradientAdapter;
            gradientAdapter.selectedPosition = position;
            gradientAdapter.notifyDataSetChanged();
        }
    }
}
