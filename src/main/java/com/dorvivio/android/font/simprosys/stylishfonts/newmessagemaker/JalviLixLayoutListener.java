/*
 * Runs on each global layout of the editor. It records the canvas size once it is measured. On the
 * first pass only, it builds the sticker view's control icons, installs the sticker operation
 * listener, caps the text input length and starts editor setup on a background thread. The canvas
 * size is read before EditorSetupTask is started.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.widget.sticker.StickerResizeAction;
import com.dorvivio.android.font.simprosys.stylishfonts.widget.sticker.StickerRotateAction;

import java.util.Arrays;
import java.util.concurrent.Executors;

import events.ShapeValue;
import stickers.StickerFlipHandler;
import stickers.StickerIcon;

public final class JalviLixLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final JalviLixEditorActivity activity;

    public JalviLixLayoutListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        JalviLixEditorActivity editor = this.activity;
        // Cache the canvas size once it has been measured.
        if (editor.canvasWidth == 0 || editor.canvasHeight == 0) {
            editor.canvasWidth = editor.editorCanvas.getWidth();
            editor.canvasHeight = editor.editorCanvas.getHeight();
        }
        // Sticker controls and the initial load are set up on the first layout pass only.
        if (editor.isFirstLayout) {
            // The flag is cleared first, so later layout passes skip this block.
            editor.isFirstLayout = false;
            Drawable closeDrawable = ContextCompat.getDrawable(editor, R.drawable.ic_sticker_close);
            // Each icon pairs its drawable with an iconEvent handler: ShapeValue for close, then
            // StickerResizeAction, StickerFlipHandler and StickerRotateAction.
            StickerIcon closeIcon = new StickerIcon(closeDrawable, 1);
            closeIcon.iconEvent = new ShapeValue();
            Drawable resizeDrawable = ContextCompat.getDrawable(editor, R.drawable.ic_sticker_resize);
            StickerIcon resizeIcon = new StickerIcon(resizeDrawable, 3);
            resizeIcon.iconEvent = new StickerResizeAction();
            Drawable flipDrawable = ContextCompat.getDrawable(editor, R.drawable.ic_sticker_flip);
            StickerIcon flipIcon = new StickerIcon(flipDrawable, 0);
            flipIcon.iconEvent = new StickerFlipHandler();
            Drawable rotateDrawable = ContextCompat.getDrawable(editor, R.drawable.ic_sticker_rotation);
            StickerIcon rotateIcon = new StickerIcon(rotateDrawable, 2);
            rotateIcon.iconEvent = new StickerRotateAction();
            editor.stickerView.setIcons(Arrays.asList(new StickerIcon[]{closeIcon, resizeIcon, flipIcon, rotateIcon}));
            editor.stickerView.operationListener = new JalviLixStickerListener(editor);
            // Text input is limited to 50 characters.
            editor.textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            // A new single-thread executor runs EditorSetupTask off the main thread.
            Executors.newSingleThreadExecutor().execute(new EditorSetupTask(editor));
        }
    }
}
