/*
 * Robolectric tests that follow the keyboard's settings path as a user would. iconHelp opens
 * KeyboardSettingActivity, its cards open LanguageActivity or ThemeActivity, and the gallery's
 * custom card opens CustomThemeActivity. Each screen is built from the intent its predecessor
 * started, through open(), which checks the class first. Taps go through click(), which resets
 * AdsHelper.isFirstClick and idles the main looper. Tests read what each screen wrote through
 * PrefsHelper, then type on the keyboard or refocus it to see the keyboard pick the change up. The
 * native-graphics tests draw views into bitmaps to compare pixel colours and to measure the
 * cropped picture.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard;

import static com.dorvivio.android.font.simprosys.stylishfonts.keyboard.KeyboardHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Keyboard settings, language, theme gallery and theme editor, and the keyboard that follows them. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardThemeScreensTest {
    /**
     * Key code typed only to produce a key press.
     */
    private static final int H = 1007;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Field field = new Field();

    @Test
    public void vibrationSwitchWritesItsPrefAndTheKeyboardVibrates() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        Vibrator vibrator = (Vibrator) kb.getSystemService(Context.VIBRATOR_SERVICE);
        type(kb, H);
        // While the pref is off, the shadow vibrator records no duration.
        assertEquals("off by default", 0, shadowOf(vibrator).getMilliseconds());

        KeyboardSettingActivity settings = openSettings(kb);
        // The switch starts unchecked, matching the pref's default.
        assertFalse(settings.binding.switch4.isChecked());
        click(settings.binding.item8); // the vibration card flips its switch
        assertTrue(settings.binding.switch4.isChecked());
        assertTrue(PrefsHelper.getBoolean(app, "isVibrationOn", false));

        type(kb, H);
        // No refocus happens between flipping the switch and the next press, so the setting takes
        // effect on that press with a 75 ms vibration.
        assertEquals(75, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void languageTapStoresTheLanguageAndTheKeyboardSwitchesLayout() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        KeyboardSettingActivity settings = openSettings(kb);
        // item3 opens the language screen.
        click(settings.binding.item3);
        LanguageActivity language = open(LanguageActivity.class, settings);

        // Language rows are found by their tag, here "es".
        click(language.binding.getRoot().findViewWithTag("es"));
        // The default "en" passed here means an unwritten pref would fail this check.
        assertEquals("es", PrefsHelper.getString(app, "whichLanguageKeyboard", "en"));
        assertTrue(PrefsHelper.getBoolean(app, "isKeyboardLanguageChanged", false));
        assertTrue(language.getLanguageItems().spanish.get());
        // The layout switch is checked without a refocus. hasKey compares the first code of each
        // key.
        assertTrue("the keyboard shows the Spanish layout with ñ", hasKey(kb.binding.keyboardView.getKeyboard(), 1601));
    }

    @Test
    public void appliedPresetThemeIsWrittenToTheLiveKeysAndTheKeyboardDrawsIt() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        ThemeActivity gallery = openGallery(kb);
        // The gallery's theme list starts with "Abstract".
        assertEquals("Abstract", gallery.getThemeItems().get(0));

        // Row 2 is the Sunset theme. Selecting it only offers applying, and rlThird then applies
        // it.
        click(row(gallery.binding.themeList, 2)); // Sunset
        assertTrue("apply is offered", gallery.getToggleState().first.get());
        click(gallery.binding.rlThird);

        assertEquals("sunset_bg.png", PrefsHelper.getString(app, PrefKeys.selectedTheme, "0"));
        assertEquals(PrefKeys.backgroundTypeImage, PrefsHelper.getInt(app, 0, PrefKeys.backgroundType));
        assertEquals("theme/sunset_bg.png", PrefsHelper.getString(app, PrefKeys.backgroundValue, "0"));
        assertEquals(String.valueOf(Color.parseColor("#BF360C")), PrefsHelper.getString(app, PrefKeys.keyBackgroundValue, "0"));
        // The key alpha is 70% of 255 in integer arithmetic: 255 * 70 = 17850, and 17850 / 100 =
        // 178.
        assertEquals(String.valueOf(255 * 70 / 100), PrefsHelper.getString(app, PrefKeys.keyBackgroundAlpha, "0"));
        assertEquals(String.valueOf(Color.parseColor("#FFD180")), PrefsHelper.getString(app, PrefKeys.borderColor, "0"));
        assertTrue("the theme's blurred key shadow", PrefsHelper.getBoolean(app, PrefKeys.keyShadowEnabled, false));
        assertEquals(String.valueOf(Color.parseColor("#FFF3E0")), PrefsHelper.getString(app, PrefKeys.textColorValue, "0"));

        // Focusing a new field makes the keyboard show the stored theme.
        focus(kb, textField(EditorInfo.IME_ACTION_DONE), new Field());
        assertTrue("the keyboard shows the theme's picture",
                kb.binding.iconShift.getDrawable() instanceof BitmapDrawable);
        assertEquals("key panels in the theme's key colour", Color.argb(178, 0xBF, 0x36, 0x0C),
                ((ColorDrawable) kb.binding.layoutRight.getBackground()).getColor());
        assertEquals("key borders", Color.parseColor("#FFD180"), ((ColorDrawable) kb.binding.dividerTop.getBackground()).getColor());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    public void editorColourShowsOnThePreviewAndSaveGivesItToTheKeyboard() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        ThemeActivity gallery = openGallery(kb);
        CustomThemeActivity editor = openEditor(gallery);

        click(paletteSwatch(editor, 2)); // #485b7b
        int colour = Color.parseColor("#485b7b");
        // The editor's preview background (icon2) takes the swatch colour at once.
        assertEquals(colour, ((ColorDrawable) editor.getBinding().icon2.getBackground()).getColor());

        // laid out on a 1080 x 2400 screen, the preview's box sized by LayoutSizeListener
        View preview = editor.getBinding().keyboardPreview, save = editor.getBinding().relativeB;
        // Measured and laid out at exactly 1080 x 2400 px.
        layOut(editor.getBinding().getRoot());
        // The preview's container relativeA is 59 dp taller than the preview itself.
        assertEquals(preview.getHeight() + AdsHelper.dpToPx(59), editor.getBinding().relativeA.getHeight());
        // Save must sit in the right half (x of at least 540 px) and above the preview's top.
        assertTrue("Save at the toolbar's end", save.getWidth() > 0 && top(save)[0] >= 1080 / 2 && top(save)[1] < top(preview)[1]);
        assertTrue("the keys above the editor panel", top(preview)[1] + preview.getHeight() <= top(editor.getBinding().frame)[1]);
        click(save);
        // Saving writes the colour to both the live key and its "_Custom" copy, sets the
        // background type to colour and stores "-1" as the selected theme.
        assertEquals(String.valueOf(colour), PrefsHelper.getString(app, PrefKeys.backgroundValue, "0"));
        assertEquals(String.valueOf(colour), PrefsHelper.getString(app, PrefKeys.backgroundValue + "_Custom", "0"));
        assertEquals(PrefKeys.backgroundTypeColor, PrefsHelper.getInt(app, 0, PrefKeys.backgroundType));
        assertEquals("-1", PrefsHelper.getString(app, PrefKeys.selectedTheme, "0"));
        // The editor's result code is handed back to the gallery through its shadow, and the
        // looper is idled so the gallery can update its custom card.
        shadowOf(gallery).receiveResult(new Intent(gallery, CustomThemeActivity.class), shadowOf(editor).getResultCode(), null);
        idle();
        assertEquals("the gallery marks the custom theme", View.VISIBLE, gallery.binding.imageThird.getVisibility());

        focus(kb, textField(EditorInfo.IME_ACTION_DONE), new Field());
        // After a refocus, the keyboard's background shows the saved colour.
        assertEquals(colour, ((ColorDrawable) kb.binding.iconShift.getBackground()).getColor());
    }

    @Test
    public void backWithUnsavedChangesAsksFirst() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        ThemeActivity gallery = openGallery(kb);
        CustomThemeActivity unchanged = openEditor(gallery);
        unchanged.onBackPressed(); // the system back key
        assertTrue("nothing changed: leaves at once", unchanged.isFinishing());

        CustomThemeActivity editor = openEditor(gallery);
        // A swatch tap counts as an unsaved change.
        click(paletteSwatch(editor, 2));
        editor.onBackPressed();
        // Back with a change shows an AlertDialog, and the editor stays open.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertTrue(ask.isShowing());
        assertFalse(editor.isFinishing());

        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // No: leave without saving
        idle();
        assertTrue(editor.isFinishing());
        // Still "0", the default, so leaving without saving wrote no background.
        assertEquals("0", PrefsHelper.getString(app, PrefKeys.backgroundValue, "0"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1080dp-h2400dp-mdpi")
    public void editorPreviewDrawsKeysInTheKeyboardsColours() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        CustomThemeActivity editor = openEditor(openGallery(kb));
        // Both views are laid out before drawing: the keyboard through the harness layout and the
        // editor through layOut.
        layout(kb);
        layOut(editor.getBinding().getRoot());

        // the default theme: the preview's keys as the keyboard's
        int keyboardKey = keyColour(kb.binding.keyboardView, 'q');
        // Full alpha at the sample point shows that an opaque key was drawn there.
        assertEquals("a key is drawn", 255, Color.alpha(keyboardKey));
        assertEquals(keyboardKey, keyColour(editor.getBinding().keyboardPreview, 'q'));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPictureIsCroppedAt16To9AndBecomesTheEditedBackground() throws Exception {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        CustomThemeActivity editor = openEditor(openGallery(kb));
        // rowNineteen is the background tab and icon22 its picture page. Adapter position 2 on the
        // pager is the card that picks an image.
        click(editor.getBinding().rowNineteen);
        click(editor.getBinding().icon22); // the picture page
        layOut(editor.getBinding().getRoot());
        RecyclerView pages = (RecyclerView) editor.getBinding().pager.getChildAt(0);
        click(((app.colorpicker.pager.ColorPickerAdapter.ImagePickViewHolder)
                pages.findViewHolderForAdapterPosition(2)).getBinding().cardView);

        // The card starts ACTION_PICK for a result.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        java.io.File picture = new java.io.File(app.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            // A square 640 x 640 PNG is written to the cache, so a 16:9 output can only come from
            // cropping.
            Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked picture is returned as a file Uri.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        idle();

        // After the pick, the editor starts a crop request, and it is built as a UCropActivity.
        ShadowActivity.IntentForResult cropRequest = shadowOf(editor).getNextStartedActivityForResult();
        Activity crop = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, cropRequest.intent).setup().get();
        ViewGroup cropRoot = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        // The crop screen is laid out at 1080 x 1920 so its views have bounds. Its child 1 is the
        // done control.
        cropRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cropRoot.layout(0, 0, 1080, 1920);
        click(cropRoot.getChildAt(1)); // done
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop screen's result code and intent are passed back to the editor by hand.
        shadowOf(editor).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();

        // The edited background goes under the keys with the "_1" suffix rather than the live
        // keys.
        assertEquals(PrefKeys.backgroundTypeImage, PrefsHelper.getInt(app, 0, PrefKeys.backgroundType + "_1"));
        String cropped = PrefsHelper.getString(app, PrefKeys.backgroundValue + "_1", "0");
        assertTrue(cropped, cropped.endsWith("stylishfonts_ck.jpg"));
        Bitmap result = android.graphics.BitmapFactory.decodeFile(android.net.Uri.parse(cropped).getPath());
        // The three-int call resolves to the double overload with a delta of 2. 16 * 100 / 9 =
        // 177, so a width-to-height ratio from 175 to 179 hundredths passes.
        assertEquals("16:9", 16 * 100 / 9, result.getWidth() * 100 / result.getHeight(), 2);
        assertTrue("the preview shows it", editor.getBinding().icon2.getDrawable() instanceof BitmapDrawable);
        assertTrue("save is offered", editor.getSettings().isSaveEnabled.get());
        editor.onBackPressed();
        // An unsaved picture also counts as a change, so back asks instead of finishing.
        assertFalse("back asks before the picture is dropped", editor.isFinishing());
    }

    /** The colour drawn in a key left of its label. */
    private static int keyColour(KeyboardView view, char letter) {
        // The whole view is drawn into a bitmap of its own size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // The label is matched ignoring case, so 'q' finds a key labelled "Q" as well.
            if (key.label != null && key.label.toString().equalsIgnoreCase(String.valueOf(letter))) {
                // The sample point is one fifth across the key and halfway down, offset by the
                // view's padding. For a key at x 0 and width 100 with no padding, x is 20.
                return bitmap.getPixel(view.getPaddingLeft() + key.x + key.width / 5, view.getPaddingTop() + key.y + key.height / 2);
            }
        }
        // Fails the test when no key carries that label.
        throw new AssertionError("no key " + letter);
    }

    // ---- the screens as the app opens them ----

    /** The keyboard's settings button opens the settings screen. */
    private KeyboardSettingActivity openSettings(StylishKeyboard kb) {
        // Settings is opened by the keyboard's iconHelp, as a user would do it.
        tap(kb.binding.iconHelp);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(KeyboardSettingActivity.class, intent).setup().get();
    }

    /** The settings screen's theme card opens the gallery. */
    private ThemeActivity openGallery(StylishKeyboard kb) {
        KeyboardSettingActivity settings = openSettings(kb);
        // item7 is the theme card.
        click(settings.binding.item7);
        return open(ThemeActivity.class, settings);
    }

    /** The gallery's custom card opens the editor for a result. */
    private CustomThemeActivity openEditor(ThemeActivity gallery) {
        // cardFirst is the custom-theme card.
        click(gallery.binding.cardFirst);
        return open(CustomThemeActivity.class, gallery);
    }

    private static <T extends Activity> T open(Class<T> screen, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the started class first makes a wrong navigation fail here with both class
        // names shown.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the work the screen posted during setup, so callers get a settled screen.
        idle();
        return activity;
    }

    /** A swatch of the background tab's first page (keyboard background colours), laid out. */
    private static View paletteSwatch(CustomThemeActivity editor, int position) {
        click(editor.getBinding().rowNineteen); // the background tab
        layOut(editor.getBinding().getRoot());
        RecyclerView pages = (RecyclerView) editor.getBinding().pager.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(0);
        // The swatch list is found by searching the bound first page, since it sits somewhere
        // inside the page's view tree.
        return row(findRecycler(page.itemView), position);
    }

    private static void layOut(View root) {
        // Exact specs force a full-screen 1080 x 2400 px layout whatever the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
    }

    /** The view's top left corner on the screen. */
    private static int[] top(View view) {
        int[] at = new int[2];
        // Window coordinates: index 0 is x and index 1 is y.
        view.getLocationInWindow(at);
        return at;
    }

    private static RecyclerView findRecycler(View view) {
        // Depth-first in child order, and the view itself counts. It returns null when the tree
        // holds no RecyclerView.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then laying out binds a holder for the position. If none is attached
        // afterwards, the lookup throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no item " + position + " in " + list);
        return holder.itemView;
    }

    /** A user's tap (the app drops taps that follow another too fast). */
    private static void click(View view) {
        // Resetting the flag makes every click count as a fresh tap, and idling runs the posted
        // work so its effects are visible when click returns.
        AdsHelper.isFirstClick = true;
        view.performClick();
        idle();
    }

    private static boolean hasKey(Keyboard keyboard, int code) {
        // Only the first code of each key is compared, and the method returns on the first match.
        for (Keyboard.Key key : keyboard.getKeys()) if (key.codes[0] == code) return true;
        return false;
    }
}
