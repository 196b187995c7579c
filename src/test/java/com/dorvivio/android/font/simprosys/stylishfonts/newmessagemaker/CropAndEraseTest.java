/*
 * Follows a picture from the editor's photo pick through the crop screen and the background
 * eraser, under Robolectric with native graphics on a 360 x 800 dp screen. openCrop opens the
 * editor, answers its gallery pick with a generated 300 x 200 PNG, and builds the CropActivity
 * from the Intent the editor starts. Tests press buttons and then hand each screen's result Intent
 * back with receiveResult, so the picture travels crop → eraser → crop → editor. The pictures
 * themselves pass through the static CropActivity.currentBitmap and resultBitmap, which the tests
 * read directly. press sleeps past the screens' click interval, and touch sends a down/up pair;
 * both then idle the main looper.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import static com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.EditorTestSupport.openEditor;
import static com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.EditorTestSupport.tap;
import static com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.EditorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The crop screen and the background eraser, opened from the editor's "Photo" button as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropAndEraseTest {
    /**
     * Set by openCrop; the editor later receives the crop screen's result through receiveResult.
     */
    private JalviLixEditorActivity editor;
    /**
     * The Intent the editor used to start the crop screen, kept so its result can be routed back
     * to the editor.
     */
    private Intent cropIntent;

    @Test
    public void onePresetCropReturnsSquarePictureToEditor() throws Exception {
        CropActivity crop = openCrop();
        press(crop.frame1_1);
        press(crop.continueButton);
        assertTrue(crop.isFinishing());
        Intent result = shadowOf(crop).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals("1:1", result.getStringExtra("ratio"));
        // The 1:1 preset must leave a square picture in currentBitmap.
        assertEquals(CropActivity.currentBitmap.getWidth(), CropActivity.currentBitmap.getHeight());

        // Feeding the result back must make the editor show that very bitmap (assertSame), not a
        // copy.
        shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_OK, result);
        Bitmap background = ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap();
        assertSame(CropActivity.currentBitmap, background);
    }

    @Test
    public void flipMirrorsAndRotateTurnsThePicture() throws Exception {
        CropActivity crop = openCrop();
        // The red block spans x 60..199 of 300: flipped it spans 100..239.
        press(crop.flipButton);
        Bitmap flipped = CropActivity.currentBitmap;
        assertEquals(300, flipped.getWidth());
        // x 70 lies left of the flipped block's start at 100, so it is now white; x 230 lies
        // inside 100..239.
        assertFalse(isRed(flipped.getPixel(70, 100)));
        assertTrue(isRed(flipped.getPixel(230, 100)));

        // A quarter turn clockwise: 200 x 300, the old point (x, y) now at (199 - y, x).
        press(crop.rotateButton);
        Bitmap rotated = CropActivity.currentBitmap;
        assertEquals(200, rotated.getWidth());
        assertEquals(300, rotated.getHeight());
        // Trace with (x, y) → (199 - y, x): red was x 100..239, y 50..149, so it is now x 50..149,
        // y 100..239; (100, 230) falls inside that and (100, 70) does not.
        assertTrue(isRed(rotated.getPixel(100, 230)));
        assertFalse(isRed(rotated.getPixel(100, 70)));
        Bitmap shown = crop.cropView.getCroppedImage();
        // The crop view shows the rotated picture, so its crop is taller than wide.
        assertTrue(shown.getHeight() > shown.getWidth());
    }

    @Test
    public void eraserErasesUndoesRedoesAndDoneReturnsThroughCropToEditor() throws Exception {
        CropActivity crop = openCrop();
        press(crop.removeButton);
        // The eraser Intent is kept because its result must later be handed back to the crop
        // screen.
        Intent eraseIntent = shadowOf(crop).getNextStartedActivity();
        assertEquals(EraseActivity.class.getName(), eraseIntent.getComponent().getClassName());
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, eraseIntent).setup().get();
        EraseView view = editorOf(erase);
        // The automatic removal cleared the white border and kept the red block.
        assertEquals(0, Color.alpha(view.resultBitmap.getPixel(0, 0)));
        // Bitmap centre, which lies inside the red block; the test takes the view centre to map to
        // this point.
        int cx = view.resultBitmap.getWidth() / 2;
        int cy = view.resultBitmap.getHeight() / 2;
        assertEquals(255, Color.alpha(view.resultBitmap.getPixel(cx, cy)));

        // Erase mode must be on before a touch removes pixels.
        press(erase.eraseLayout);
        assertEquals(EraseView.EditMode.ERASE, view.getMode());
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        assertEquals(0, Color.alpha(view.resultBitmap.getPixel(cx, cy)));
        // A second stroke right after the first, 40 px to the left: undo takes back only that one.
        touch(view, view.getWidth() / 2f - 40, view.getHeight() / 2f);
        assertEquals(0, Color.alpha(view.resultBitmap.getPixel(cx - 40, cy)));
        // The first undo takes back only the later stroke at cx - 40; the centre stays erased.
        press(erase.undoButton);
        assertEquals(255, Color.alpha(view.resultBitmap.getPixel(cx - 40, cy)));
        assertEquals(0, Color.alpha(view.resultBitmap.getPixel(cx, cy)));
        // The second undo restores the first stroke as well.
        press(erase.undoButton);
        assertEquals(255, Color.alpha(view.resultBitmap.getPixel(cx, cy)));
        // Redo reapplies only the most recently undone stroke (the centre), so cx - 40 stays
        // opaque.
        press(erase.redoButton);
        assertEquals(0, Color.alpha(view.resultBitmap.getPixel(cx, cy)));
        assertEquals(255, Color.alpha(view.resultBitmap.getPixel(cx - 40, cy)));

        press(erase.doneButton);
        // Done saves the result off the main thread, so the test polls until the screen finishes;
        // its result carries the saved file's path.
        waitFor(erase::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
        Intent erased = shadowOf(erase).getResultIntent();
        assertTrue(new File(erased.getStringExtra("filePath")).isFile());

        // The crop screen takes the eraser's file and hands it back to the editor.
        shadowOf(crop).receiveResult(eraseIntent, Activity.RESULT_OK, erased);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop screen exposes the erased picture as the static resultBitmap; its centre is
        // transparent from the redone stroke.
        Bitmap returned = CropActivity.resultBitmap;
        assertEquals(0, Color.alpha(returned.getPixel(returned.getWidth() / 2, returned.getHeight() / 2)));
        shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // The editor must show that same bitmap as its background.
        assertSame(returned, ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap());
    }

    @Test
    public void stickerPhotoCropHidesPresetsAndAddsWholeCropAsSticker() throws Exception {
        // The sticker pick button leads to a crop Intent carrying isBottomHide, which hides the
        // preset bar.
        CropActivity crop = openCrop(R.id.btnPickSticker, true);
        assertTrue(cropIntent.getBooleanExtra("isBottomHide", false));
        assertEquals(View.GONE, crop.bottomLayout.getVisibility());
        // Without presets, the whole crop view result is what Done must return, so its size is
        // captured first.
        Bitmap expected = crop.cropView.getCroppedImage();
        int stickers = editor.stickerView.stickers.size();
        press(crop.doneButton);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(expected.getWidth(), CropActivity.currentBitmap.getWidth());
        assertEquals(expected.getHeight(), CropActivity.currentBitmap.getHeight());

        shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // Receiving the result adds exactly one sticker, a BorderSticker, and selects it.
        assertEquals(stickers + 1, editor.stickerView.stickers.size());
        assertTrue(editor.stickerView.getCurrentSticker() instanceof stickers.BorderSticker);
    }

    @Test
    public void magicClearsTheTouchedRegionRestoreBringsBackAndResetStartsOver() throws Exception {
        CropActivity crop = openCrop();
        press(crop.removeButton);
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, shadowOf(crop).getNextStartedActivity()).setup().get();
        EraseView view = editorOf(erase);
        int cx = view.resultBitmap.getWidth() / 2;
        int cy = view.resultBitmap.getHeight() / 2;
        // Opaque pixel count before any edit, used to judge magic removal and reset.
        int opaque = opaqueCount(view.resultBitmap);

        // Magic mode clears the touched region on a background task, so the test waits until
        // clearRunning drops.
        press(erase.magicLayout);
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        waitFor(() -> !view.clearRunning);
        // Fewer than a tenth of the opaque pixels may remain, so most of the picture must be
        // cleared, not just a brush-sized spot; the magic edit is one undo entry.
        assertTrue(opaqueCount(view.resultBitmap) < opaque / 10);
        assertEquals(1, view.undoStack.size());

        // Adder mode paints back the original pixels at the touch, making the red centre opaque
        // again and adding a second undo entry.
        press(erase.adderLayout);
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        assertTrue(isRed(view.resultBitmap.getPixel(cx, cy)));
        assertEquals(255, Color.alpha(view.resultBitmap.getPixel(cx, cy)));
        assertEquals(2, view.undoStack.size());

        press(erase.resetLayout);
        // Reset asks for confirmation; the positive button empties the undo stack and restores the
        // exact opaque count.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(view.undoStack.isEmpty());
        assertEquals(opaque, opaqueCount(view.resultBitmap));
    }

    @Test
    public void offsetBarMovesTheBrushAboveTheFingerAndCompareShowsTheOriginal() throws Exception {
        CropActivity crop = openCrop();
        press(crop.removeButton);
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, shadowOf(crop).getNextStartedActivity()).setup().get();
        EraseView view = editorOf(erase);
        int cx = view.resultBitmap.getWidth() / 2;
        int cy = view.resultBitmap.getHeight() / 2;
        press(erase.eraseLayout);
        // The user drags the offset bar to about 60 (of 300).
        SeekBar bar = erase.offsetSeekBar;
        // x is 60/300 of the track between the paddings; for a 300 px track, x = paddingLeft + 60.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 60f / 300f;
        long time = SystemClock.uptimeMillis();
        // Down at x 0, move to x and up makes a drag, which sets progress the way a user does.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, 5, 0));
        int offset = bar.getProgress();
        // The range 40..70 allows for how the bar maps the drag position to progress; the message
        // shows the value on failure.
        assertTrue(String.valueOf(offset), offset > 40 && offset < 70);

        // The finger is offset px below the centre: the centre is erased, the finger's point is not.
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f + offset);
        assertEquals(0, Color.alpha(view.resultBitmap.getPixel(cx, cy)));
        // The finger's own point stays opaque because the brush acts offset px above it.
        assertEquals(255, Color.alpha(view.resultBitmap.getPixel(cx, cy + offset)));

        // Holding the compare button shows the original picture, white corners included.
        int cornerX = (view.getWidth() - view.resultBitmap.getWidth()) / 2 + 2;
        int cornerY = (view.getHeight() - view.resultBitmap.getHeight()) / 2 + 2;
        time = SystemClock.uptimeMillis();
        // While compare is held the view draws the original, so the corner reads white; after the
        // up it is transparent again.
        erase.compareCard.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(Color.WHITE, drawn(view).getPixel(cornerX, cornerY));
        assertEquals(255, Color.alpha(drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2)));
        erase.compareCard.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(0, Color.alpha(drawn(view).getPixel(cornerX, cornerY)));
    }

    /**
     * Renders the view into a fresh ARGB bitmap of its own size so pixels can be read as drawn on
     * screen.
     */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void pictureWithoutForegroundAsksAndYesEditsTheWholePicture() throws Exception {
        // Without the red block the photo is all white, so no foreground is found.
        CropActivity crop = openCrop(R.id.btnPickPhoto, false);
        press(crop.removeButton);
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, shadowOf(crop).getNextStartedActivity()).setup().get();
        // The eraser asks first; until the user answers it has no editor view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(erase.getEditor());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(erase.getString(R.string.msgPersonNotFound), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Answering yes builds the editor with the whole picture kept, so every pixel is opaque.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        EraseView view = editorOf(erase);
        assertEquals(view.resultBitmap.getWidth() * view.resultBitmap.getHeight(), opaqueCount(view.resultBitmap));
    }

    /** Waits for the eraser's editing view to be built and laid out. */
    private static EraseView editorOf(EraseActivity erase) throws InterruptedException {
        // Polls until the view exists and has a width, since touch positions and view-to-bitmap
        // mapping need its size.
        waitFor(() -> erase.getEditor() != null && erase.getEditor().getWidth() > 0);
        return erase.getEditor();
    }

    /**
     * Counts only fully opaque pixels; any pixel with alpha below 255 is left out.
     */
    private static int opaqueCount(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Opens the editor, picks a 300 x 200 photo (white, a red block at x 60..199, y 50..149) through
     * its "Photo" button and the gallery's answer, and opens the crop screen the editor starts.
     */
    private CropActivity openCrop() throws Exception {
        // The default route: the editor's photo button and a photo with the red block.
        return openCrop(R.id.btnPickPhoto, true);
    }

    /** As above, through the given pick button, with or without the red block. */
    private CropActivity openCrop(int pickButton, boolean withBlock) throws Exception {
        editor = openEditor();
        // Both the newer and the older image-read permissions are granted, so the pick runs
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE");
        press(editor.findViewById(pickButton));
        Intent gallery = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery's answer is a file Uri to the generated photo.
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(withBlock))));
        // The editor starts the crop screen only after loading the picture, so the test waits for
        // the started Intent.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        cropIntent = shadowOf(editor).getNextStartedActivity();
        return Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
    }

    private static File photo(boolean withBlock) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        if (withBlock) {
            // drawRect's right and bottom edges are exclusive, so the red block spans x 60..199
            // and y 50..149.
            new Canvas(bitmap).drawRect(60, 50, 200, 150, red);
        }
        // Each call rewrites the same cache file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and pixel values survive
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static boolean isRed(int pixel) {
        // White has green 255 and fails this check; the thresholds also accept reds slightly
        // changed by scaling.
        return Color.red(pixel) > 200 && Color.green(pixel) < 80;
    }

    /** Clicks a button after the screens' click interval (500 ms, real time) has passed. */
    private static void press(View view) throws InterruptedException {
        // 520 ms of real sleep clears the 500 ms click interval; idling afterwards runs the work
        // the click posted.
        Thread.sleep(520);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One finger down and up at a point of the view. */
    private static void touch(View view, float x, float y) {
        // Down and up at the same point 10 ms apart, then the looper runs whatever the touch
        // posted.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
