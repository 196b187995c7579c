/*
 * Exercises the message maker editor as its users drive it. It covers the greeting text sticker it
 * opens with, confirmation on back, text colours, the colour wheel, fonts, server stickers and
 * frames and their cache, gradient and photo backgrounds with filters, saving to a preview that
 * shares through a content Uri, and sticker touch handling. Every test opens the editor with
 * openEditor, then taps views and list rows and reads the editor's fields. drag sends down, move
 * and up to the canvas. drawnCorners draws one frame first, so corner icons sit at the selected
 * sticker's current corners. stickerRequests counts the server replacement's recorded sticker
 * posts.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import static com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.EditorTestSupport.openEditor;
import static com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.EditorTestSupport.tap;
import static com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.EditorTestSupport.tapItem;
import static com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.EditorTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stickers.BorderSticker;
import stickers.Sticker;
import stickers.TextSticker;

/**
 * The message maker as the font preview menu (action_send) opens it, on a phone-sized screen and with real
 * graphics (text measured, pictures encoded), the server replacement answering stickers and frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageMakerTest {

    @Test
    public void opensWithGreetingSticker() throws Exception {
        JalviLixEditorActivity editor = openEditor();
        // The first sticker is the greeting, whose text must be one of the four time-of-day
        // strings; the assertion message shows the actual text.
        TextSticker greeting = (TextSticker) editor.stickerView.stickers.get(0);
        assertTrue(greeting.text, Arrays.asList(editor.getString(R.string.textGoodMorning), editor.getString(R.string.textGoodAfternoon),
                editor.getString(R.string.textGoodEvening), editor.getString(R.string.textGoodNight)).contains(greeting.text));
        // The greeting starts selected and its text is mirrored into textInput.
        assertSame(greeting, editor.currentTextSticker);
        assertEquals(greeting.text, editor.textInput.getText().toString());

        // Editing textInput writes straight through to the selected sticker's text.
        editor.textInput.setText("Happy day");
        assertEquals("Happy day", greeting.text);
    }

    @Test
    public void backAfterAnEditAsksBeforeLeaving() throws Exception {
        JalviLixEditorActivity editor = openEditor();
        editor.textInput.setText("Happy day");
        // The first back after an edit leaves the editor open; the dialog shown after the second
        // back finishes it on its positive button.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void textColourAndFontApplyToSelectedTextSticker() throws Exception {
        JalviLixEditorActivity editor = openEditor();
        TextSticker sticker = editor.currentTextSticker;
        tap(editor.findViewById(R.id.btnColor));
        tapItem(editor.textColorRecycler, 3);
        // Row 3's colour is colorList entry 3 parsed, and the adapter marks that row selected.
        assertEquals(Color.parseColor(editor.colorList.get(3)), sticker.textPaint.getColor());
        assertEquals(3, editor.textColorAdapter.selectedPosition);

        // Picks a font other than the current one: 1, or 2 when the sticker already uses 1.
        int font = sticker.fontIndex == 1 ? 2 : 1;
        Typeface before = sticker.textPaint.getTypeface();
        tap(editor.findViewById(R.id.btnFont));
        tapItem(editor.fontRecycler, font);
        assertEquals(font, sticker.fontIndex);
        // The typeface object must change, not just the index.
        assertNotSame(before, sticker.textPaint.getTypeface());
        assertEquals(font, editor.fontAdapter.selectedPosition);
    }

    @Test
    public void customColourPickedOnTheWheelAppliesToText() throws Exception {
        JalviLixEditorActivity editor = openEditor();
        tap(editor.findViewById(R.id.btnColor));
        // Row 0 opens the custom colour dialog instead of applying a colour.
        tapItem(editor.textColorRecycler, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(R.id.editorColorWheel);
        // The right edge of the wheel is pure red.
        long time = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        tap(dialog.findViewById(R.id.editorColorDone));
        assertEquals(Color.RED, editor.currentTextSticker.textPaint.getColor());
        // The custom colour keeps row 0 selected, and Done closes the dialog.
        assertEquals(0, editor.textColorAdapter.selectedPosition);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void imageStickerAndFrameFromServerCategoriesAreAdded() throws Exception {
        JalviLixEditorActivity editor = openEditor();
        // Both adapters depend on server answers, so the test waits for them before tapping.
        waitFor(() -> editor.imageCategoryAdapter != null && editor.stickerTabAdapter != null);
        tap(editor.findViewById(R.id.btnStickers));
        tapItem(editor.stickerCategoryRecycler, 1);
        // The first image of category 1 becomes a second sticker next to the greeting, a
        // BorderSticker, and opens the border panel.
        tapItem(editor.imageRecyclerView, 0);
        waitFor(() -> editor.stickerView.stickers.size() == 2);
        assertTrue(editor.stickerView.getCurrentSticker() instanceof BorderSticker);
        assertEquals(View.VISIBLE, editor.borderPanel.getVisibility());

        // A frame of position "1" is fitted to the editor's sticker size.
        tap(editor.findViewById(R.id.btnFrames));
        // Tab taps within 500 ms (real time) of the last count as a double tap; wait as a user would.
        Thread.sleep(520);
        tapItem(editor.frameCategoryRecycler, 0);
        // Row 1 of the frame list gives a frame of type 1.
        tapItem(editor.stickerRecyclerView, 1);
        waitFor(() -> editor.stickerView.stickers.size() == 3);
        BorderSticker frame = (BorderSticker) editor.stickerView.getCurrentSticker();
        assertEquals(1, frame.stickerType);
        // The frame is scaled so its longer side equals stickerSize.
        assertEquals(editor.stickerSize, Math.max(frame.getWidth(), frame.getHeight()));
    }

    @Test
    public void nextEditorShowsCachedStickersAndFramesWithoutAskingServer() throws Exception {
        JalviLixEditorActivity first = openEditor();
        waitFor(() -> first.imageCategoryAdapter != null && first.stickerTabAdapter != null);
        // Snapshot of sticker posts; the second editor must fill both lists from cache with no new
        // post.
        long requests = stickerRequests();
        JalviLixEditorActivity editor = openEditor();
        assertEquals(requests, stickerRequests());
        assertEquals(first.stickerList.get(1).getCategoryName(), editor.imageCategoryAdapter.styles.get(1).getCategoryName());
        // The cached lists match the first editor's: same category name at row 1 and the same
        // frame count.
        assertEquals(first.frameList.size(), editor.stickerTabAdapter.getItemCount());
    }

    @Test
    public void gradientBackgroundApplies() throws Exception {
        JalviLixEditorActivity editor = openEditor();
        tap(editor.findViewById(R.id.btnBackground));
        tapItem(editor.gradientRecycler, 2);
        GradientDrawable background = (GradientDrawable) editor.backgroundImage.getBackground();
        // The background takes gradient 2's colours, and the plain colour list is deselected (-1).
        assertArrayEquals(editor.gradientList.get(2).colors, background.getColors());
        assertEquals(-1, editor.bgColorAdapter.selectedPosition);
        assertEquals(2, editor.gradientAdapter.selectedPosition);
    }

    @Test
    public void croppedPhotoBackgroundTakesAFilter() throws Exception {
        JalviLixEditorActivity editor = openEditor();
        tap(editor.findViewById(R.id.btnBackground));
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 60));
        // The crop screen hands back its picture as CropActivity.currentBitmap with request 103.
        CropActivity.currentBitmap = photo;
        // Request code 103 with currentBitmap set stands in for the crop screen's return, so the
        // test skips the crop screen.
        editor.handleActivityResult(103, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertSame(photo, ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap());
        // The filter row appears only once a photo is the background.
        assertEquals(View.VISIBLE, editor.filterRecyclerView.getVisibility());

        tapItem(editor.filterRecyclerView, 2);
        Bitmap filtered = ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap();
        // Filter 2 draws into a new bitmap: the shown pixel differs while the original photo keeps
        // its colour.
        assertNotEquals(photo.getPixel(10, 10), filtered.getPixel(10, 10));
        assertEquals(Color.rgb(200, 120, 60), photo.getPixel(10, 10));
        // Row 0 puts back the unfiltered photo object itself.
        tapItem(editor.filterRecyclerView, 0);
        assertSame(photo, ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap());
    }

    @Test
    public void saveOpensPreviewWhoseShareSendsContentUri() throws Exception {
        JalviLixEditorActivity editor = openEditor();
        tap(editor.saveButton);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming save starts the preview with a "path" extra to the saved image.
        Intent previewIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(JalviLixPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(previewIntent.getStringExtra("path"));
        // The saved image is as wide as previewLayout.
        assertEquals(editor.previewLayout.getWidth(), saved.getWidth());
        int background = ((ColorDrawable) editor.backgroundImage.getBackground()).getColor();
        int corner = saved.getPixel(2, 2);
        // Red and blue of the corner match the background colour within 6 per channel.
        assertEquals(Color.red(background), Color.red(corner), 6);
        assertEquals(Color.blue(background), Color.blue(corner), 6);

        JalviLixPreviewActivity preview = Robolectric.buildActivity(JalviLixPreviewActivity.class, previewIntent).setup().get();
        // Share starts a chooser wrapping an ACTION_SEND of an image.
        tap(preview.findViewById(R.id.ivShare));
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The Uri is a content Uri under the package name + ".provider" authority.
        assertEquals(preview.getPackageName() + ".provider", uri.getAuthority());
        // read returns -1 only at end of stream, so this requires at least one byte behind the
        // Uri.
        assertNotEquals(-1, preview.getContentResolver().openInputStream(uri).read());
    }

    @Test
    public void stickerIsMovedRotatedFlippedAndDeletedByTouch() throws Exception {
        JalviLixEditorActivity editor = openEditor();
        Sticker sticker = editor.stickerView.getCurrentSticker();
        float[] center = sticker.getMappedCenter();
        // Dragging from the centre by (+30, -100) must move the centre by the same amount, within
        // half a pixel.
        drag(editor, center[0], center[1], center[0] + 30, center[1] - 100);
        float[] moved = sticker.getMappedCenter();
        assertEquals(center[0] + 30, moved[0], 0.5f);
        assertEquals(center[1] - 100, moved[1], 0.5f);

        // The rotate icon (left-bottom corner) dragged a quarter turn around the centre.
        float[] corners = drawnCorners(editor);
        // (dx, dy) runs from centre to the icon; the target (-dy, dx) from the centre is that
        // vector turned a quarter turn, e.g. (-50, 0) → (0, -50).
        float dx = corners[4] - moved[0], dy = corners[5] - moved[1];
        drag(editor, corners[4], corners[5], moved[0] - dy, moved[1] + dx);
        float[] values = new float[9];
        sticker.matrix.getValues(values);
        // The angle from the matrix's skew-Y and scale-X entries must be 90°, and the centre's x
        // must not move.
        assertEquals(90, Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])), 0.5);
        assertEquals(moved[0], sticker.getMappedCenter()[0], 0.5f);

        corners = drawnCorners(editor);
        // Tapping the icon at the first corner, without moving, flips the sticker.
        drag(editor, corners[0], corners[1], corners[0], corners[1]);
        assertTrue(sticker.isFlipped);

        corners = drawnCorners(editor);
        // Tapping the icon at the second corner deletes the sticker, clears the text selection and
        // switches back to the bottom bar.
        drag(editor, corners[2], corners[3], corners[2], corners[3]);
        assertTrue(editor.stickerView.stickers.isEmpty());
        assertNull(editor.currentTextSticker);
        assertEquals(View.VISIBLE, editor.bottomBar.getVisibility());
        assertEquals(View.GONE, editor.textOptionsBar.getVisibility());
    }

    private static long stickerRequests() throws Exception {
        List<Map<String, String>> received = appserver.AppServer.ensureStarted().received;
        // The server adds to this list from its own thread, so reading it locks the list; only
        // posts with path stickersMasterV2.php count.
        synchronized (received) {
            return received.stream().filter(form -> "stickersMasterV2.php".equals(form.get("path"))).count();
        }
    }

    /** One finger down at (x0, y0), moved to (x1, y1) and lifted, on the editor canvas. */
    private static void drag(JalviLixEditorActivity editor, float x0, float y0, float x1, float y1) {
        // Down, move and up 10 ms apart on one gesture time, then the looper runs the posted
        // redraws.
        long time = SystemClock.uptimeMillis();
        editor.editorCanvas.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x0, y0, 0));
        editor.editorCanvas.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        editor.editorCanvas.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a frame of the canvas (placing the icons) and returns the selected sticker's corners. */
    private static float[] drawnCorners(JalviLixEditorActivity editor) {
        // Drawing onto a throwaway bitmap makes the view place its icons at the sticker's current
        // corners before they are read.
        editor.stickerView.draw(new Canvas(Bitmap.createBitmap(editor.stickerView.getWidth(), editor.stickerView.getHeight(), Bitmap.Config.ARGB_8888)));
        return editor.stickerView.getCurrentSticker().getMappedCorners();
    }
}
