/*
 * Handles one of two editor lists, depending on mode. Picking an image category tab builds a new
 * ImageStickerAdapter over that category's images. Picking a solid background color marks the
 * editor as edited and clears the selection of the background image and gradient adapters,
 * mirroring BackgroundImageListener's handling of gradients. Both paths work on the activity's
 * shared adapters and views.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.graphics.Color;
import android.view.View;

import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;

import java.util.ArrayList;

import app.jalvilix.adapters.BackgroundColorAdapter;
import app.jalvilix.adapters.FilterAdapter;
import app.jalvilix.adapters.ImageStickerAdapter;
import app.jalvilix.adapters.ItemSelectListener;
import app.jalvilix.adapters.StyleTabAdapter;
import model.ImageItem;

public final class CategoryOrColorListener implements ItemSelectListener {
    // 0 selects an image category, any other value a background color.
    public final int mode;
    public final JalviLixEditorActivity activity;

    public CategoryOrColorListener(JalviLixEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        JalviLixEditorActivity editor = this.activity;
        switch (this.mode) {
            case 0: {
                // The first tap passes even if Utility refuses the click, because hasSelectedTab
                // is still false; later taps depend on the click check alone.
                if (Utility.isClickAllowed() || !editor.hasSelectedTab) {
                    editor.hasSelectedTab = true;
                    // Selecting the category that is already active calls onBackPressed rather
                    // than rebuilding the list.
                    if (editor.imageCategoryAdapter.selectedIndex == position) {
                        editor.onBackPressed();
                    } else {
                        if (editor.currentTextSticker == null) {
                            editor.stickerView.clearSelection();
                        }
                        ArrayList<ImageItem> images = (ArrayList) editor.stickerList.get(position).getStickersList();
                        // The new adapter is stored on the editor and attached to the recycler
                        // view before the list layout is shown.
                        ImageStickerAdapter stickerAdapter = editor.imageStickerAdapter = new ImageStickerAdapter(editor.context, images);
                        editor.imageRecyclerView.setAdapter(stickerAdapter);
                        editor.imageListLayout.setVisibility(View.VISIBLE);
                        // A mode 0 ActivityResultListener becomes the adapter's image sticker
                        // listener.
                        editor.imageStickerAdapter.listener = new ActivityResultListener(editor, 0);
                        StyleTabAdapter tabAdapter = editor.imageCategoryAdapter;
                        tabAdapter.selectedIndex = position;
                        tabAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            default: {
                if (position < 0) {
                    // Negative positions are ignored.
                } else {
                    // Selection is cleared only when no text sticker is being edited.
                    if (editor.currentTextSticker == null) {
                        editor.stickerView.clearSelection();
                    }
                    // Position 0 opens the custom color picker.
                    if (position == 0) {
                        editor.openColorPicker("bgColor");
                    } else {
                        // The "1" tag and the isEdited flag record an unsaved change before the
                        // background is repainted.
                        editor.saveButton.setTag("1");
                        editor.isEdited = true;
                        FilterAdapter imageAdapter = editor.bgImageAdapter;
                        if (imageAdapter != null) {
                            imageAdapter.selectedPosition = -1;
                            imageAdapter.notifyDataSetChanged();
                        }

                        // Resource 0 removes any background image so the color set behind it
                        // shows. For example, position 2 parses colorList entry 2 and marks index
                        // 2 in bgColorAdapter.
                        editor.backgroundImage.setImageResource(0);
                        editor.backgroundImage.setBackgroundColor(Color.parseColor(editor.colorList.get(position)));
                        editor.bgColorAdapter.setSelectedPosition(position);
                        BackgroundColorAdapter gradientAdapter = editor.gradientAdapter;
                        // -1 clears the gradient highlight, so only the color adapter shows a
                        // choice.
                        gradientAdapter.selectedPosition = -1;
                        gradientAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
        }
    }
}
