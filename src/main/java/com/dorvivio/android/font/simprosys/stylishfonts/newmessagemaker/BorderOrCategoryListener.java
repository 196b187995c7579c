/*
 * Handles one of two editor lists, depending on mode. Picking a sticker category tab swaps in a
 * new StickerAdapter for that category's sticker paths. Picking a border color recolors the
 * selected BorderSticker. Both paths read and write shared fields on the editor activity, and the
 * border path casts the current sticker, so it needs a BorderSticker to be selected.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.graphics.Color;
import android.view.View;
import android.os.AsyncTask;

import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;

import java.util.ArrayList;

import app.jalvilix.adapters.ItemSelectListener;
import app.jalvilix.adapters.StickerAdapter;
import app.jalvilix.adapters.StickerTabAdapter;
import stickers.BorderSticker;

public final class BorderOrCategoryListener implements ItemSelectListener {
    // 0 selects a sticker category, any other value an image border color.
    public final int mode;
    public final JalviLixEditorActivity activity;

    public BorderOrCategoryListener(JalviLixEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        JalviLixEditorActivity editor = this.activity;
        switch (this.mode) {
            case 0: {
                // The first tap is let through even if Utility refuses the click, because
                // hasSelectedTab is still false; after that, the click check alone decides.
                if (Utility.isClickAllowed() || !editor.hasSelectedTab) {
                    editor.hasSelectedTab = true;
                    // Tapping the category that is already open calls onBackPressed instead of
                    // reloading it.
                    if (editor.stickerTabAdapter.selectedIndex == position) {
                        editor.onBackPressed();
                    } else {
                        if (editor.currentTextSticker == null) {
                            editor.stickerView.clearSelection();
                        }

                        // The category's sticker list becomes the editor's stickerPaths, which the
                        // new adapter is built from.
                        editor.stickerPaths = (ArrayList) editor.frameList.get(position).getStickersList();
                        // Stop the previous adapter's loading before replacing it.
                        StickerAdapter oldAdapter = editor.stickerAdapter;
                        if (oldAdapter != null) {
                            AsyncTask loadTask = oldAdapter.loadTask;
                            if (loadTask != null) {
                                loadTask.cancel(true);
                            }
                        }

                        StickerAdapter newAdapter = editor.stickerAdapter = new StickerAdapter(editor.context, editor.stickerPaths);
                        editor.stickerRecyclerView.setAdapter(newAdapter);
                        editor.stickerListLayout.setVisibility(View.VISIBLE);
                        // Each new adapter gets its own mode 0 GalleryResultListener as its
                        // sticker listener.
                        editor.stickerAdapter.listener = new GalleryResultListener(editor, 0);
                        StickerTabAdapter tabAdapter = editor.stickerTabAdapter;
                        tabAdapter.selectedIndex = position;
                        tabAdapter.notifyDataSetChanged();
                    }
                }

                return;
            }
            default: {
                int current = editor.borderColorAdapter.selectedPosition;
                // A repeated tap on the current color is ignored except at position 0, so the
                // picker can be reopened. For example, current 3 and position 3 does nothing,
                // while current 0 and position 0 opens the picker again.
                if (current != position || current == 0) {
                    // Position 0 opens the custom color picker.
                    if (position == 0) {
                        editor.openColorPicker("addImageBorderColor");
                    } else {
                        BorderSticker sticker = (BorderSticker) editor.stickerView.getCurrentSticker();
                        // The parsed color is kept on the sticker with its index and set on the
                        // border paint before the view is redrawn.
                        int color = sticker.borderColor = Color.parseColor(editor.colorList.get(position));
                        sticker.borderColorIndex = position;
                        sticker.borderPaint.setColor(color);
                        editor.stickerView.invalidate();
                        editor.borderColorAdapter.setSelectedPosition(position);
                    }
                }
                return;
            }
        }
    }
}
