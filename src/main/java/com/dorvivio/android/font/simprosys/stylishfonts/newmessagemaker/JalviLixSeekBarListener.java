/*
 * Routes each seek-bar change in the editor activity to what that bar controls: the alpha view,
 * the selected border sticker, or the current text sticker. It finds the right branch by comparing
 * the SeekBar reference with the activity's fields. Every branch acts only when fromUser is true,
 * so progress set from code is ignored. After changing a sticker's fields or paints it calls
 * stickerView.invalidate() to redraw. Touch start and stop on the background padding bar clear and
 * then restore the StickerView's handling sticker; ending a drag on the view alpha bar marks the
 * editor as edited.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.graphics.Color;
import android.widget.SeekBar;

import androidx.appcompat.widget.q2_2;

import com.dorvivio.android.font.simprosys.stylishfonts.widget.sticker.StickerView;

import stickers.BorderSticker;
import stickers.TextSticker;

public final class JalviLixSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final JalviLixEditorActivity activity;
    public JalviLixSeekBarListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == activity.viewAlphaSeekBar && fromUser) {
            // Alpha is progress over max, a value in 0..1: progress 50 of max 100 gives 0.5. The
            // float cast stops integer division, which would give only 0 or 1.
            activity.alphaView.setAlpha(activity.viewAlphaSeekBar.getProgress() / (float) activity.viewAlphaSeekBar.getMax());
        } else if (seekBar == activity.stickerAlphaSeekBar && fromUser) {
            // The cast below is only valid while a border sticker is current, so each border
            // branch checks this first.
            if (activity.stickerView.isBorderStickerSelected()) {
                BorderSticker borderSticker = (BorderSticker) activity.stickerView.getCurrentSticker();
                int alphaProgress = activity.stickerAlphaSeekBar.getProgress();
                // The raw progress is used directly as the Paint alpha, which Paint reads as
                // 0..255, so the bar's range is the alpha range.
                borderSticker.opacity = alphaProgress;
                borderSticker.fillPaint.setAlpha(alphaProgress);
                borderSticker.imagePaint.setAlpha(alphaProgress);
                activity.stickerView.invalidate();
            }
        } else if (seekBar == activity.stickerStrokeSeekBar && fromUser) {
            if (activity.stickerView.isBorderStickerSelected()) {
                BorderSticker borderSticker2 = (BorderSticker) activity.stickerView.getCurrentSticker();
                int strokeProgress = activity.stickerStrokeSeekBar.getProgress();
                // The raw progress is stored apart from the stroke width that is derived from it.
                borderSticker2.strokeProgress = strokeProgress;
                // Maps progress to a width as a percentage of 50: progress 40 gives 20.0f and
                // progress 100 gives 50.0f.
                float strokeWidth = (strokeProgress / 100.0f) * 50.0f;
                borderSticker2.strokeWidth = strokeWidth;
                borderSticker2.strokePaint.setStrokeWidth(strokeWidth);
                activity.stickerView.invalidate();
            }
        } else if (seekBar == activity.stickerStyleSeekBar && fromUser) {
            // Only the raw progress is stored; BorderSticker decides how it is drawn.
            if (activity.stickerView.isBorderStickerSelected()) {
                ((BorderSticker) activity.stickerView.getCurrentSticker()).styleProgress = activity.stickerStyleSeekBar.getProgress();
                activity.stickerView.invalidate();
            }
        } else if (!(seekBar != activity.firstAdjustSeekBar && seekBar != activity.secondAdjustSeekBar && seekBar != activity.thirdAdjustSeekBar) && fromUser) {
            // Changes from these seek bars are applied on a background thread
            new Thread(new q2_2(this, 19)).start();
        } else {
            // This branch is reached by every other bar, and also by any bar listed above when
            // fromUser is false; the fromUser check below makes that case do nothing.
            TextSticker textSticker = activity.currentTextSticker;
            if (textSticker != null && fromUser) {
                // Each of the three shadow bars rebuilds the whole shadow from the current values
                // of all three bars, so moving one bar keeps the other two settings.
                if (seekBar == activity.shadowRadiusSeekBar || seekBar == activity.shadowDxSeekBar || seekBar == activity.shadowDySeekBar) {
                    int shadowColorIndex = textSticker.shadowColorIndex;
                    // Colour index 0 keeps the sticker's own stored colour. Any other index parses
                    // a colour string from colorList. The index is passed back so the sticker
                    // keeps it.
                    activity.currentTextSticker.setShadow(activity.shadowRadiusSeekBar.getProgress(), activity.shadowDxSeekBar.getProgress(), activity.shadowDySeekBar.getProgress(), shadowColorIndex == 0 ? textSticker.shadowColor : Color.parseColor(activity.colorList.get(shadowColorIndex)), activity.currentTextSticker.shadowColorIndex);
                    activity.stickerView.invalidate();
                    return;
                }
                if (seekBar == activity.strokeWidthSeekBar) {
                    int strokeColorIndex = activity.currentTextSticker.strokeColorIndex;
                    // Uses the same colour-index rule as the shadow branch, with the width taken
                    // from the stroke bar.
                    activity.currentTextSticker.setStroke(strokeColorIndex == 0 ? activity.currentTextSticker.strokeColor : Color.parseColor(activity.colorList.get(strokeColorIndex)), activity.strokeWidthSeekBar.getProgress(), activity.currentTextSticker.strokeColorIndex);
                    activity.stickerView.invalidate();
                } else if (seekBar == activity.backgroundPaddingSeekBar || seekBar == activity.backgroundRadiusSeekBar) {
                    int backgroundColorIndex = activity.currentTextSticker.backgroundColorIndex;
                    // Padding and radius are always sent together, so moving either bar keeps the
                    // other's value.
                    activity.currentTextSticker.setTextBackground(backgroundColorIndex == 0 ? activity.currentTextSticker.backgroundColor : Color.parseColor(activity.colorList.get(backgroundColorIndex)), activity.currentTextSticker.backgroundColorIndex, activity.backgroundPaddingSeekBar.getProgress(), activity.backgroundRadiusSeekBar.getProgress());
                    activity.stickerView.invalidate();
                } else if (seekBar == activity.letterSpacingSeekBar) {
                    TextSticker textSticker2 = activity.currentTextSticker;
                    textSticker2.letterSpacingProgress = activity.letterSpacingSeekBar.getProgress();
                    // Progress over 100 gives the spacing in ems: progress 25 gives 0.25. It is
                    // set on the text, stroke and shadow paints so the outline and shadow stay
                    // lined up with the glyphs.
                    float letterSpacing = activity.letterSpacingSeekBar.getProgress() / 100.0f;
                    textSticker2.textPaint.setLetterSpacing(letterSpacing);
                    textSticker2.strokePaint.setLetterSpacing(letterSpacing);
                    textSticker2.shadowPaint.setLetterSpacing(letterSpacing);
                    TextSticker textSticker3 = activity.currentTextSticker;
                    float textSize = textSticker3.textSize;
                    // Sets the unchanged size again, then calls resizeText, so the sticker's
                    // sizing runs again with the new spacing.
                    textSticker3.setTextSize(textSize);
                    activity.currentTextSticker.resizeText();
                    activity.stickerView.invalidate();
                } else if (seekBar == activity.lineSpacingSeekBar) {
                    TextSticker textSticker4 = activity.currentTextSticker;
                    textSticker4.lineSpacingProgress = activity.lineSpacingSeekBar.getProgress();
                    // Maps progress 0..100 to an extra spacing of -5..+5: 0 gives -5, 50 gives 0
                    // and 100 gives 5. The multiplier is fixed at 1.0, so only the extra spacing
                    // varies.
                    float lineSpacingExtra = ((activity.lineSpacingSeekBar.getProgress() / ((float) 100.0f)) * 10.0f) + -5.0f;
                    textSticker4.lineSpacingMultiplier = 1.0f;
                    textSticker4.lineSpacingExtra = lineSpacingExtra;
                    TextSticker textSticker5 = activity.currentTextSticker;
                    float textSize2 = textSticker5.textSize;
                    textSticker5.setTextSize(textSize2);
                    activity.currentTextSticker.resizeText();
                    activity.stickerView.invalidate();
                } else if (seekBar == activity.textAlphaSeekBar) {
                    TextSticker textSticker6 = activity.currentTextSticker;
                    int textAlpha = activity.textAlphaSeekBar.getProgress();
                    textSticker6.textAlpha = textAlpha;
                    // The same alpha goes on all three paints so the stroke and shadow fade with
                    // the text.
                    textSticker6.textPaint.setAlpha(textAlpha);
                    textSticker6.strokePaint.setAlpha(textAlpha);
                    textSticker6.shadowPaint.setAlpha(textAlpha);
                    activity.stickerView.invalidate();
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Clears the StickerView's handling sticker while the padding bar is dragged;
        // onStopTrackingTouch puts the current text sticker back.
        if (seekBar == activity.backgroundPaddingSeekBar) {
            StickerView stickerView = activity.stickerView;
            stickerView.handlingSticker = null;
            stickerView.invalidate();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == activity.backgroundPaddingSeekBar) {
            StickerView stickerView = activity.stickerView;
            // Restores the sticker that was cleared when the drag started.
            stickerView.handlingSticker = activity.currentTextSticker;
            stickerView.invalidate();
            return;
        }
        if (seekBar == activity.viewAlphaSeekBar) {
            // Only the view alpha bar marks the editor as edited, and only when its drag ends, not
            // on each progress step.
            activity.saveButton.setTag("1");
            activity.isEdited = true;
        }
    }
}
