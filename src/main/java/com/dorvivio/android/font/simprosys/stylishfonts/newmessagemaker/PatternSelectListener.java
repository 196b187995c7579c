/*
 * Fills the edited text sticker's glyphs with a bitmap pattern read from the app's pattern assets.
 * The bitmap is scaled to the sticker's width and height, wrapped in a clamping BitmapShader and
 * set on the text paint. Doing so clears the sticker's text color index, and the pattern adapter
 * then highlights the choice.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;

import java.io.IOException;

import app.jalvilix.adapters.ItemSelectListener;
import app.jalvilix.adapters.PatternAdapter;
import stickers.TextSticker;

public final class PatternSelectListener implements ItemSelectListener {
    public final JalviLixEditorActivity activity;

    public PatternSelectListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        JalviLixEditorActivity editor = this.activity;
        TextSticker sticker = editor.currentTextSticker;
        // Nothing happens when there is no active sticker, when position is -1, or when the
        // pattern at that index is already applied.
        if (sticker != null && sticker.patternIndex != position && position != -1) {
            Context context = editor.context;
            // Asset paths are relative to the pattern folder; for example, a list entry "a.png"
            // opens "pattern/a.png".
            String path = "pattern/" + (String) editor.patternList.get(position);
            AssetManager assets = context.getAssets();
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeStream(assets.open(path));
            } catch (IOException e) {
                // An unreadable pattern leaves the bitmap null.
            }
            TextSticker current = editor.currentTextSticker;
            Bitmap scaled = Utility.scaleBitmap(current.width, current.height, bitmap);
            Shader.TileMode tileMode;
            // CLAMP on both axes stretches the edge pixels beyond the scaled bitmap instead of
            // tiling it.
            BitmapShader shader = new BitmapShader(scaled, tileMode = Shader.TileMode.CLAMP, tileMode);
            TextSticker target = editor.currentTextSticker;
            // A pattern replaces the plain text color.
            target.textColorIndex = -1;
            target.patternIndex = position;
            Paint paint = target.textPaint;
            paint.setAntiAlias(true);
            paint.setShader(shader);
            editor.stickerView.invalidate();
            PatternAdapter patternAdapter = editor.patternAdapter;
            patternAdapter.selectedPosition = position;
            patternAdapter.notifyDataSetChanged();
        }
    }
}
