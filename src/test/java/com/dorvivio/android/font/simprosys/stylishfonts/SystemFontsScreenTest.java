/*
 * Tests the system-fonts flow from the main screen: which tutorial appears for the device maker,
 * the list of the app's asset fonts, the font preview, a server download on one maker's phones,
 * and the FAQ. Setup empties FontsListActivity's static list of server fonts so that no test sees
 * fonts fetched by another. fontsList marks a tutorial as seen before asking the main screen which
 * screen to open. tap clicks a row, runs the main thread and returns the started intent, which
 * tests then use to open the preview. Screens are identified by the class name of the intent's
 * target.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import appserver.AppServer;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class SystemFontsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noServerFontsYet() {
        // The list is static, so fonts fetched in one test would otherwise still be there in the
        // next.
        FontsListActivity.fonts.clear();
    }

    /**
     * Fails with a NullPointerException for an intent that has no component set.
     */
    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Reads the family name Robolectric recorded for the view's typeface; for an asset font this
     * is its asset path, such as "fonts/stylish2.ttf".
     */
    private static String fontOf(TextView view) {
        return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    /** The fonts list as the main screen opens it once the tutorial was seen. */
    private FontsListActivity fontsList(String tutorialKey) {
        // Storing false under the tutorial's key marks it as seen. The key must match the current
        // maker, for example "tutorialXiomi" after the manufacturer is changed.
        PrefsHelper.putBoolean(app, tutorialKey, false);
        Intent intent = Screens.fromMain(R.id.btnSystemFonts);
        assertEquals(FontsListActivity.class.getName(), screenOf(intent));
        return Screens.open(FontsListActivity.class, intent);
    }

    /**
     * Clicks the row's layRowMain view, not the row itself.
     */
    private static Intent tap(FontsListActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recyclerFonts);
        Screens.row(rows, position).findViewById(R.id.layRowMain).performClick();
        Screens.idle(); // an interstitial shown first is dismissed on the main thread
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void firstVisitShowsTheTutorialAndGotItOpensTheList() {
        // With no tutorial flag stored, the first visit goes to the general tutorial.
        Intent first = Screens.fromMain(R.id.btnSystemFonts);
        assertEquals(TutorialOtherActivity.class.getName(), screenOf(first));
        TutorialOtherActivity tutorial = Screens.open(TutorialOtherActivity.class, first);
        tutorial.btnGotit.performClick();
        // The default of true in this read shows that "got it" really wrote false.
        assertFalse(PrefsHelper.getBoolean(app, "tutorialOther", true));
        assertEquals(FontsListActivity.class.getName(), screenOf(shadowOf(tutorial).getNextStartedActivity()));
        assertTrue(tutorial.isFinishing());
        // A second visit skips the tutorial and goes straight to the list.
        assertEquals(FontsListActivity.class.getName(), screenOf(Screens.fromMain(R.id.btnSystemFonts)));

        // Each maker has its own tutorial, shown once.
        ShadowBuild.setManufacturer("Xiaomi");
        // Changing the manufacturer selects a different tutorial and key, so the flag stored
        // earlier does not count here.
        Intent xiaomi = Screens.fromMain(R.id.btnSystemFonts);
        assertEquals(TutorialXiomiActivity.class.getName(), screenOf(xiaomi));
        TutorialXiomiActivity xiaomiTutorial = Screens.open(TutorialXiomiActivity.class, xiaomi);
        // Back on this tutorial also marks it as seen and goes on to the list, just like "got it".
        xiaomiTutorial.onBackPressed();
        assertFalse(PrefsHelper.getBoolean(app, "tutorialXiomi", true));
        assertEquals(FontsListActivity.class.getName(), screenOf(shadowOf(xiaomiTutorial).getNextStartedActivity()));

        // The preview's menu shows it again; then "got it" only closes it.
        FontsPreviewActivity preview = Screens.open(FontsPreviewActivity.class, tap(fontsList("tutorialXiomi"), 0));
        // The preview's about-app menu item opens the current maker's tutorial again.
        shadowOf(preview).clickMenuItem(R.id.action_aboutApp);
        Intent again = shadowOf(preview).getNextStartedActivity();
        assertEquals(TutorialXiomiActivity.class.getName(), screenOf(again));
        TutorialXiomiActivity fromMenu = Screens.open(TutorialXiomiActivity.class, again);
        fromMenu.gotItButton.performClick();
        assertTrue(fromMenu.isFinishing());
        // When opened from the menu, "got it" only finishes the tutorial and starts nothing.
        assertNull(shadowOf(fromMenu).getNextStartedActivity());
    }

    @Test
    public void theListShowsTheAssetFontsAndATapPreviewsThatFont() throws Exception {
        FontsListActivity list = fontsList("tutorialOther");
        RecyclerView rows = list.findViewById(R.id.recyclerFonts);
        // Three asset fonts, which the later taps show to be stylish1, stylish2 and stylish3 in
        // that order.
        assertEquals(3, rows.getAdapter().getItemCount());
        TextView sample = Screens.row(rows, 1).findViewById(R.id.fontPreview);
        assertEquals("fonts/stylish2.ttf", fontOf(sample));

        Intent preview = tap(list, 1);
        // The intent carries only the file name; the preview loads it from the "fonts/" folder.
        assertEquals("stylish2.ttf", preview.getStringExtra("fontName"));
        // Switches to xxhdpi (a 3x density) before the preview opens, so its dp text size can be
        // checked in pixels.
        RuntimeEnvironment.setQualifiers("+xxhdpi");
        FontsPreviewActivity screen = Screens.open(FontsPreviewActivity.class, preview);
        assertEquals("fonts/stylish2.ttf", fontOf(screen.previewText));
        // 20 dp × 3 = 60 px, with half a pixel of tolerance.
        assertEquals(20 * 3f, screen.previewText.getTextSize(), 0.5f); // 20 dp on a 3x screen
        screen.typeTextField.setText("Abc");
        assertEquals("Abc", screen.previewText.getText().toString());
        // Input that is only blank brings back defaultText instead of showing the space.
        screen.typeTextField.setText(" ");
        assertEquals(screen.defaultText, screen.previewText.getText().toString());
        assertEquals(View.GONE, screen.downloadPanel.getVisibility());

        // Every tap opens the tapped font, also the one that first shows the interstitial.
        assertEquals("stylish1.ttf", tap(list, 0).getStringExtra("fontName"));
        assertEquals("stylish3.ttf", tap(list, 2).getStringExtra("fontName"));
        // After three taps the counter is back at 1, the value it takes once a tap has shown the
        // interstitial.
        assertEquals(1, PrefsHelper.getInt(app, 0, "interstitialAdCounter"));
    }

    @Test
    public void onAVivoPhoneThePreviewFetchesTheServersFontsAndHandsThePackageToTheThemeApp() throws Exception {
        // The server must be running before the tap, because the vivo install button fetches its
        // font list from it.
        AppServer.ensureStarted();
        ShadowBuild.setManufacturer("vivo");
        // Storage permissions are granted in advance, so the download can save its file without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FontsPreviewActivity screen = Screens.open(FontsPreviewActivity.class, tap(fontsList("tutorialVivo"), 0));
        assertEquals(View.VISIBLE, screen.vivoInstallButton.getVisibility());
        assertEquals(View.GONE, screen.redmiInstallButton.getVisibility());

        screen.vivoInstallButton.performClick();
        // The download runs in the background, so the test polls the main thread until the screen
        // starts an activity.
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The fetched list fills the previously empty static list with two entries, the first
        // pointing under "/files/vfont".
        assertEquals(2, FontsListActivity.fonts.size());
        assertTrue(FontsListActivity.fonts.get(0).getVfont().endsWith("/files/vfont"));
        File font = new File(screen.downloadedFilePath);
        assertEquals("stylish1.itz", font.getName());
        // The saved file must have the same byte count as the stub server's copy.
        assertEquals(Files.size(new File("stubs/server/files/vfont/stylish1.itz").toPath()), font.length());
        assertEquals("com.bbk.theme", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theFaqExpandsAnAnswer() {
        FAQActivity faq = Screens.open(FAQActivity.class, Screens.fromMain(R.id.btnFaq));
        ExpandableListView questions = faq.findViewById(R.id.expandableListView);
        assertEquals(7, questions.getExpandableListAdapter().getGroupCount());
        // ExpandableListView creates row views only during layout, so it is laid out before
        // reading row 0 and again after the click to create the answer row.
        layout(questions);
        TextView question = (TextView) questions.getChildAt(0);
        assertEquals(faq.getString(R.string.text_faq_q_1), question.getText().toString());
        questions.performItemClick(question, 0, 0);
        layout(questions);
        assertTrue(questions.isGroupExpanded(0));
        // Once group 0 is expanded, its answer is the child view directly after the question.
        TextView answer = questions.getChildAt(1).findViewById(R.id.txtFAQDescription);
        assertEquals(faq.getString(R.string.text_faq_a_1), answer.getText().toString());
    }

    /**
     * Measures with exact specs, then lays the view out on a 1080 × 1920 px area.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
