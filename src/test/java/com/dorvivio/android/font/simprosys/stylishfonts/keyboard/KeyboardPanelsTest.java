/*
 * Robolectric tests that drive a StylishKeyboard through the KeyboardHarness helpers (start, type,
 * tap, item, waitFor, shown) and check two things: what reaches the Field editor, and which panels
 * are visible. Suggestions, GIF results and server replies arrive asynchronously, so the tests
 * poll for them with waitFor rather than asserting right after a key press. Tests that need the
 * app's server or the AI answers call serve() first. They then wait for the registration reply
 * stored in prefs before using features that depend on it. The layout test attaches the keyboard's
 * root view to an activity window so that real sizes and positions can be measured.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard;

import static com.dorvivio.android.font.simprosys.stylishfonts.keyboard.KeyboardHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import appserver.AppServer;
import appserver.OpenAiStandIn;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.CodePointTables;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import com.giphy.sdk.core.models.Media;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The keyboard's panels: suggestions, emoji, kaomoji, GIFs, the AI writer, voice, toolbar. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardPanelsTest {
    private static final int T = 1019, H = 1007, I = 1008, EMOJI = -3, MIC = -101;
    /**
     * Receives the committed text and rich content. JUnit builds a new test instance for each
     * method, so every test starts with an empty field.
     */
    private final Field field = new Field();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the words held by the candidate list's adapter, in display order, so tests can compare
     * them with the visible suggestions. It returns an empty list when nothing is suggested.
     */
    private static List<String> suggestions(NewStylishKeyboard kb) {
        List<String> words = new ArrayList<>();
        for (Words w : kb.getCandidateList().getCurrentList()) words.add(w.word);
        return words;
    }

    /** The app's server and the AI stand-in (another test run on this machine may serve them already). */
    private static void serve() throws Exception {
        try {
            AppServer.ensureStarted();
        } catch (java.net.BindException alreadyServed) {
        }
        // Each server is tried on its own, so finding the first one already bound does not skip
        // starting the second.
        try {
            OpenAiStandIn.ensureStarted();
        } catch (java.net.BindException alreadyServed) {
        }
    }

    /**
     * Selecting position 1 of the recent-styles strip makes later commits come out styled, which
     * is why these tests compare the field against bold(...).
     */
    private StylishKeyboard startInBold(EditorInfo info) {
        StylishKeyboard kb = start(info, field);
        tap(item(kb, kb.binding.listRecent, 1)); // "Bold"
        return kb;
    }

    @Test
    public void typedPrefixSuggestsKeypadWordsPickCommitsItStyledAndItComesFirstNextTime() {
        StylishKeyboard kb = startInBold(textField(EditorInfo.IME_ACTION_DONE));
        type(kb, T, H);
        // Suggestions load asynchronously, so this waits until exactly five are listed and all
        // begin with the typed prefix. Asserting straight after type() could see an empty list.
        waitFor("th words", () -> suggestions(kb).size() == 5 && suggestions(kb).stream().allMatch(w -> w.startsWith("th")));
        assertEquals("the", suggestions(kb).get(0));
        // The suggestion words are shown in the listEmojis view.
        assertTrue(shown(kb, kb.binding.listEmojis));

        // The pick is located by word rather than by a fixed position, because the ranking decides
        // where "this" sits among the five.
        tap(item(kb, kb.binding.listEmojis, suggestions(kb).indexOf("this")));
        // A picked suggestion is committed with a trailing space and in the selected style.
        assertEquals(bold("this "), field.text());

        pause();
        type(kb, T, H);
        // Typing the same prefix a second time must now rank the picked word first, ahead of
        // "the", which led the first round.
        waitFor("the picked word first", () -> !suggestions(kb).isEmpty() && suggestions(kb).get(0).equals("this"));
    }

    @Test
    public void emojiKeyOpensTheEmojiPanelAndATapCommitsTheEmoji() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        type(kb, EMOJI);
        assertTrue(shown(kb, kb.binding.pagerSecondary));
        // The emoji panel replaces the key grid rather than sitting over it.
        assertFalse(shown(kb, kb.binding.keyboardView));
        tap(pageItem(kb, kb.binding.pagerSecondary, 0));
        // The first item on the first page is the first code point of CodePointTables.faces.
        // Character.toChars turns it into one or two chars, so a code point above the basic plane
        // becomes a surrogate pair.
        assertEquals(new String(Character.toChars(CodePointTables.faces[0])), field.text());
    }

    @Test
    public void kaomojiOfTheChosenTabIsCommitted() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        // Here iconSettings opens the kaomoji panel, and tab 1 of listSymbols picks the group
        // whose items fill pagerMain.
        tap(kb.binding.iconSettings);
        tap(item(kb, kb.binding.listSymbols, 1));
        // Lets the pager switch to the chosen tab before one of its items is tapped.
        settle();
        tap(pageItem(kb, kb.binding.pagerMain, 2));
        // The expected text is read from the candidate items (tab 1, item 2), so the test follows
        // the data rather than a fixed string.
        assertEquals(kb.getCandidateItems().get(1).getItems().get(2), field.text());
    }

    @Test
    public void gifSearchListsMatchingGifsAndAPickIsSentAsRichContent() {
        EditorInfo info = textField(EditorInfo.IME_ACTION_DONE);
        // Declaring image/gif as an accepted content type lets a picked GIF be sent as rich
        // content rather than as text.
        EditorInfoCompat.setContentMimeTypes(info, new String[] {"image/gif"});
        StylishKeyboard kb = start(info, field);
        // In this test iconMic opens the GIF panel. Touching inputField then routes key presses
        // into the search box, which is why the editor stays empty.
        tap(kb.binding.iconMic);
        touch(kb.binding.inputField);
        type(kb, H, 1004, 1011, 1011, 1014); // h e l l o
        tap(kb.binding.iconEnter);
        List<Media> found = kb.binding.gifGrid.getResults();
        // The search for "hello" yields exactly one result, and it carries that title.
        assertEquals(1, found.size());
        assertEquals("hello", found.get(0).getTitle());
        assertEquals("", field.text());

        // The grid's first child is its RecyclerView, and tapping item 0 sends that GIF.
        tap(item(kb, (RecyclerView) kb.binding.gifGrid.getChildAt(0), 0));
        waitFor("the GIF sent", () -> !field.contents.isEmpty());
        assertEquals("image/gif", field.contents.get(0).getDescription().getMimeType(0));
        // The content URI's authority is the app's package name plus ".provider".
        assertEquals(app.getPackageName() + ".provider", field.contents.get(0).getContentUri().getAuthority());
    }

    @Test
    public void everyStyleAndGifTabShowsItsNameAndATapOnAnotherTabPicksIt() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        tap(kb.binding.iconMic);
        layout(kb);
        RecyclerView[] lists = {kb.binding.listRecent, kb.binding.listStyles};
        // Parallel to lists: rows of listRecent show their name in txtPreview, and rows of
        // listStyles in tv12.
        int[] names = {R.id.txtPreview, R.id.tv12};
        for (int l = 0; l < lists.length; l++) {
            // More than five bound rows shows the list was filled, not just started.
            assertTrue(lists[l].getChildCount() > 5);
            for (int i = 0; i < lists[l].getChildCount(); i++) {
                TextView name = lists[l].getChildAt(i).findViewById(names[l]);
                // Every bound row's name must have been laid out with a nonzero width and height
                // and must hold text.
                assertTrue(name.getText() + " is seen", name.getWidth() > 0 && name.getHeight() > 0 && name.length() > 0);
            }
        }
        tap(item(kb, kb.binding.listStyles, 21)); // "Hello"
        // Tapping a style tab runs a GIF search for its name, and the category adapter records the
        // tapped position as selected.
        assertEquals("hello", kb.binding.gifGrid.getResults().get(0).getTitle());
        assertEquals(21, kb.getCategoryAdapter().getSelectedPosition());
    }

    @Test
    public void aiWriterAnswerFromTheServiceIsCommittedInTheStyle() throws Exception {
        serve();
        StylishKeyboard kb = startInBold(textField(EditorInfo.IME_ACTION_DONE));
        // The registration reply is stored in prefs under "registerResponse". This polls until it
        // is non-empty.
        waitFor("the server's registration reply", () -> !PrefsHelper.getString(app, "registerResponse", "").isEmpty());
        focus(kb, textField(EditorInfo.IME_ACTION_DONE), field); // the writer shows once the reply allows it
        assertTrue(shown(kb, kb.binding.iconEmoji));

        // iconEmoji toggles the AI writer. Keys typed while it is open go into searchInput, not
        // into the field.
        tap(kb.binding.iconEmoji);
        type(kb, H, I);
        // The prompt is captured so the expected answer can be computed with OpenAiStandIn.answer.
        String prompt = kb.binding.searchInput.getText().toString();
        assertEquals("", field.text());
        // textLabel5 sends the prompt. The answer is committed in the selected style, and the
        // writer closes.
        tap(kb.binding.textLabel5);
        waitFor("the answer", () -> !field.text().isEmpty());
        assertEquals(bold(OpenAiStandIn.answer(prompt)), field.text());
        assertFalse("the answer closes the writer", shown(kb, kb.binding.searchInput));
        tap(kb.binding.iconEmoji);
        assertTrue(shown(kb, kb.binding.searchInput));
        tap(kb.binding.iconEmoji); // a second tap closes it
        assertFalse(shown(kb, kb.binding.searchInput));
    }

    @Test
    public void voiceResultFromTheSpeechScreenIsCommittedInTheStyle() {
        StylishKeyboard kb = startInBold(textField(EditorInfo.IME_ACTION_DONE));
        AdsHelper.isFirstClick = true; // a key tap, not a second tap on the style strip
        type(kb, MIC);
        // The mic key starts SpeechToTextActivity rather than recognising speech inside the
        // keyboard.
        Intent speech = shadowOf(app).getNextStartedActivity();
        assertEquals(SpeechToTextActivity.class.getName(), speech.getComponent().getClassName());

        // The speech screen is built from the started intent. On setup it asks for
        // RecognizerIntent.ACTION_RECOGNIZE_SPEECH for a result.
        Activity screen = Robolectric.buildActivity(SpeechToTextActivity.class, speech).setup().get();
        Intent recognizer = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        ArrayList<String> heard = new ArrayList<>();
        heard.add("good morning");
        // Hands back RESULT_OK with the heard phrases. The screen commits the phrase with a
        // trailing space in the selected style and then finishes.
        shadowOf(screen).receiveResult(recognizer, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        waitFor("the spoken text", () -> !field.text().isEmpty());
        assertEquals(bold("good morning "), field.text());
        assertTrue(screen.isFinishing());
    }

    /** Lays the keyboard out and taps the view, which must be shown with a size. */
    private static void tapLaidOut(NewStylishKeyboard kb, View view) {
        // Layout runs first so the size check sees current bounds. A zero-size view could still
        // take a code tap even though a user could not reach it.
        layout(kb);
        assertTrue(view + " is shown with a size", shown(kb, view) && view.getWidth() > 0 && view.getHeight() > 0);
        tap(view);
    }

    /** Heights that hold in every state once the window has laid the keyboard out (its layout listener run). */
    private static void assertKeyboardHeights(NewStylishKeyboard kb, View panel, View bar) {
        layout(kb);
        // Expected heights are given in dp and turned into px with the display density, then
        // rounded. At xxhdpi (density 3), 59 dp becomes 177 px, so the input view must be the key
        // grid's height plus 177.
        float density = kb.getResources().getDisplayMetrics().density;
        int keys = kb.binding.keyboardView.getHeight();
        View input = kb.binding.getRoot();
        assertEquals("the input view", keys + Math.round(59 * density), input.getHeight());
        // The toolbar row is the parent of layoutSection1 and must be 40 dp, which is 120 px at
        // density 3.
        assertEquals("the toolbar row", Math.round(40 * density), ((View) kb.binding.layoutSection1.getParent()).getHeight());
        // With no panel, only the input view and toolbar heights are checked.
        if (panel == null) return;
        // An open panel is 8 dp taller than the key grid, which is 24 px at density 3.
        assertEquals("the panel", keys + Math.round(8 * density), panel.getHeight());
        int[] p = new int[2], b = new int[2], in = new int[2];
        panel.getLocationInWindow(p);
        bar.getLocationInWindow(b);
        input.getLocationInWindow(in);
        // In window coordinates, the bar's bottom edge must line up with the panel's bottom edge.
        assertEquals("the bar at the panel's foot", p[1] + panel.getHeight(), b[1] + bar.getHeight());
        assertTrue("the panel inside the input view", p[1] + panel.getHeight() <= in[1] + input.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    public void toolbarShowsTheStylesAndOpensEachPanelWhoseOwnKeyboardButtonBringsTheKeysBack() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        // The input method's own window can't be shown here: an activity's window stands in for it.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(screen);
        // The root is added with MATCH_PARENT width (-1) and WRAP_CONTENT height (-2), pinned to
        // the frame's bottom as an input window would be.
        frame.addView(kb.binding.getRoot(), new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        screen.setContentView(frame);
        assertKeyboardHeights(kb, null, null);
        RecyclerView strip = kb.binding.listRecent;
        // The style strip must be at least 150 dp wide, which is 450 px at density 3.
        assertTrue("strip " + strip.getWidth() + " px wide", strip.getWidth() >= 150 * kb.getResources().getDisplayMetrics().density);
        int styles = 0;
        // Counts only rows whose right edge lies inside the strip, that is, rows seen whole.
        for (int i = 0; i < strip.getChildCount(); i++) if (strip.getChildAt(i).getRight() <= strip.getWidth()) styles++;
        assertTrue(styles + " styles seen whole", styles >= 3);

        // The five arrays are parallel by index: 0 is the emoji panel, 1 the GIF panel and 2 the
        // kaomoji panel. Each has an opener, a panel, its bottom bar, its content view and its own
        // keyboard button.
        View[] opens = {null, kb.binding.iconMic, kb.binding.iconSettings}; // emoji opens from its key
        View[] panels = {kb.binding.layoutFooter, kb.binding.layoutHeader, kb.binding.layoutBanner};
        View[] bars = {kb.binding.layoutSection7, kb.binding.layoutLeft, kb.binding.layoutPanel};
        View[] contents = {kb.binding.pagerSecondary, kb.binding.gifGrid, kb.binding.pagerMain};
        View[] keyboardButtons = {kb.binding.iconStar, kb.binding.iconFont, kb.binding.iconMore};
        for (int p = 0; p < panels.length; p++) {
            // The emoji panel has no toolbar opener, so it is opened by typing its key code.
            if (opens[p] == null) type(kb, EMOJI); else tapLaidOut(kb, opens[p]);
            assertKeyboardHeights(kb, panels[p], bars[p]);
            assertTrue(shown(kb, contents[p]) && contents[p].getHeight() > 0);
            assertFalse(shown(kb, kb.binding.keyboardView));
            // Each panel's own keyboard button must close it, give the keys back and restore the
            // base heights.
            tapLaidOut(kb, keyboardButtons[p]);
            assertKeyboardHeights(kb, null, null);
            assertTrue(shown(kb, kb.binding.keyboardView));
            assertFalse(shown(kb, panels[p]));
        }

        tapLaidOut(kb, kb.binding.iconHelp);
        assertEquals(KeyboardSettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        type(kb, T, H); // the suggestions take the strip's place
        waitFor("th words", () -> !suggestions(kb).isEmpty());
        // Suggestions taking the strip's place must not change any height.
        assertKeyboardHeights(kb, null, null);
        assertTrue(shown(kb, kb.binding.listEmojis) && kb.binding.listEmojis.getHeight() > 0);
    }

    @Test
    public void dailyReviewPromptIsAnsweredAndALockedStyleOffersTheVideoAndPremium() throws Exception {
        // The server's registration reply decides which premium screen the later tap opens.
        serve();
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        // A fresh start shows the daily review prompt, and answering it through cardBottom hides
        // the prompt.
        assertTrue(shown(kb, kb.binding.textTitle));
        assertTrue(shown(kb, kb.binding.cardBottom));
        tap(kb.binding.cardBottom); // "No"
        assertFalse(shown(kb, kb.binding.textTitle));

        tap(item(kb, kb.binding.listRecent, 10)); // "Fullwidth", a pro style
        // A pro style is not applied directly. Instead layoutDialog appears, and tapping it starts
        // VideoAdsActivity with the style's name in "currentFontName".
        assertTrue(shown(kb, kb.binding.layoutDialog));
        tap(kb.binding.layoutDialog);
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoAdsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("Fullwidth", video.getStringExtra("currentFontName"));
        assertTrue(shown(kb, kb.binding.layoutSection8));
        // Waiting for the reply before tapping layoutSection8 makes the plans screen
        // PremiumActivityGPT.
        waitFor("the server's registration reply", () -> !PrefsHelper.getString(app, "registerResponse", "").isEmpty());
        tap(kb.binding.layoutSection8); // the plans with the AI writer, as the reply enables it
        assertEquals(com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivityGPT.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
