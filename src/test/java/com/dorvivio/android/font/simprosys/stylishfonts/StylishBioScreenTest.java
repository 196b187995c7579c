/*
 * Checks the bio screen against the local AppServer: the bio list it serves, the copy, preview and
 * edit actions on each row, the behaviour with the server down or refusing, and the composer that
 * restyles typed letters. The second test stops the server and changes the server address
 * property, so @After starts the server again for whatever runs next. Server answers arrive on
 * other threads, so the tests wait with Screens.waitFor, which also drains the main looper, before
 * reading the list. Rows are read through Screens.row, which lays the list out at a fixed size so
 * off-screen positions get a view.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import appserver.AppServer;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishBioActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StylishBioScreenTest {
    /**
     * The bios the local server sends, compared as a set so their order in the list does not
     * matter.
     */
    private static final Set<String> SERVER_BIOS = new HashSet<>(Arrays.asList("Living my best life",
            "Coffee first, then the world", "Dream big, work hard", "Be kind, always", "Music is my escape"));

    @After
    public void serverBackUp() throws Exception {
        // One test stops the server; starting it again here keeps later tests from meeting a dead
        // server.
        AppServer.ensureStarted();
    }

    private static StylishBioActivity open() {
        // The intent comes from the main screen's own button, so the screen gets whatever extras
        // the app passes.
        return Screens.open(StylishBioActivity.class, Screens.fromMain(R.id.btnStylishBio));
    }

    /**
     * Lays out and reads every row's preview text; identical bios would collapse into one entry.
     */
    private static Set<String> shownBios(StylishBioActivity screen) {
        Set<String> texts = new HashSet<>();
        for (int i = 0; i < screen.biosRecycler.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) Screens.row(screen.biosRecycler, i).findViewById(R.id.txtPreview)).getText().toString());
        }
        return texts;
    }

    private static String clipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, the text the last copy put there.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void biosComeFromTheServerAndRowsCopyOrEditThem() throws Exception {
        AppServer.ensureStarted();
        StylishBioActivity screen = open();
        // The adapter is only set once the server's answer has been handled, so its presence marks
        // the load as done.
        Screens.waitFor(() -> screen.biosRecycler.getAdapter() != null);
        assertEquals(SERVER_BIOS, shownBios(screen));
        // The raw answer is also cached under bioResponse, the key the offline test seeds.
        assertTrue(PrefsHelper.getString(screen, "bioResponse", "").contains("Be kind, always"));

        View row = Screens.row(screen.biosRecycler, 0);
        String bio = ((TextView) row.findViewById(R.id.txtPreview)).getText().toString();
        row.findViewById(R.id.imgCopy).performClick();
        assertEquals(bio, clipboard(screen));

        // A tap opens the Instagram preview of that bio; its copy button copies it.
        Screens.row(screen.biosRecycler, 1).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        String other = ((TextView) preview.findViewById(R.id.txtBio)).getText().toString();
        assertTrue(SERVER_BIOS.contains(other));
        preview.findViewById(R.id.leyCopy).performClick();
        assertEquals(other, clipboard(screen));

        // Edit takes the bio, unchanged, into the composer.
        Screens.row(screen.biosRecycler, 0).findViewById(R.id.imgEdit).performClick();
        assertEquals(View.VISIBLE, screen.composeLayout.getVisibility());
        assertEquals(bio, screen.bioEditText.getText().toString());
    }

    @Test
    public void withTheServerDownTheCacheIsShownElseTheRetryRow() throws Exception {
        // Starting it first makes sure there is a server to stop, so requests now fail.
        AppServer.ensureStarted().stop();
        Context app = RuntimeEnvironment.getApplication();
        PrefsHelper.putString(app, "bioResponse", "[{\"id\":\"9\",\"statusText\":\"Cached bio\"}]");
        PrefsHelper.putString(app, "bioResponseTime", "1"); // stale: asks the server, which fails
        StylishBioActivity cached = open();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(cached.getString(R.string.text_network_issue), ShadowToast.getTextOfLatestToast());
        // The cached bio stays visible and the retry row stays hidden, though the refresh failed.
        assertEquals(new HashSet<>(Arrays.asList("Cached bio")), shownBios(cached));
        assertEquals(View.GONE, cached.failedLayout.getVisibility());

        // An empty string counts as no cache, so the next screen has nothing to fall back on.
        PrefsHelper.putString(app, "bioResponse", "");
        StylishBioActivity empty = open();
        Screens.waitFor(() -> empty.failedLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.failedLayout.getVisibility());

        AppServer.ensureStarted();
        // Tapping the retry row asks the restarted server again and fills the list.
        empty.failedLayout.performClick();
        Screens.waitFor(() -> empty.biosRecycler.getAdapter() != null);
        assertEquals(SERVER_BIOS, shownBios(empty));

        // The server answers but refuses the request (its status is not 1): the retry row as well.
        PrefsHelper.putString(app, "bioResponse", "");
        // Set before open, so the new screen's request goes to the changed address.
        System.setProperty("stylishfonts.server", System.getProperty("stylishfonts.server") + "retired/");
        StylishBioActivity refused = open();
        // The older network-issue toast is still the latest until a new one appears, so the wait
        // looks for the refusal's own text.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Unknown request"));
        assertEquals(View.GONE, refused.progressBar.getVisibility());
        assertEquals(View.VISIBLE, refused.failedLayout.getVisibility());
    }

    @Test
    public void composerRestylesEachTypedLetterAndInsertsSymbols() {
        StylishBioActivity screen = open();
        // Tapping the header opens the composer.
        screen.composeHeaderLayout.performClick();
        EditText bio = screen.bioEditText;
        type(bio, "H");
        type(bio, "i");
        // Each letter is converted as it is typed, not when the text is done.
        assertEquals("\uD835\uDC07\uD835\uDC22", bio.getText().toString()); // Bold, the first style

        // The row position matches the style's index in PrefKeys.fonts, which indexOf finds by
        // name.
        Screens.row(screen.fontsRecycler, indexOf("Fullwidth")).performClick();
        type(bio, "5");
        type(bio, " ");
        // After the switch the digit takes the fullwidth form, while the space stays as typed, and
        // the earlier letters keep their first style.
        assertEquals("\uD835\uDC07\uD835\uDC22５ ", bio.getText().toString());

        screen.symbolsButton.performClick();
        TabLayout tabs = screen.findViewById(R.id.tabSymbols);
        assertEquals(PrefKeys.symbolGroups.size(), tabs.getTabCount());
        ViewPager2 pager = screen.symbolPager;
        // The ViewPager2's first child is its inner RecyclerView; row 0 of it is the first tab's
        // page, itself a RecyclerView of symbols.
        RecyclerView page = (RecyclerView) Screens.row((RecyclerView) pager.getChildAt(0), 0);
        Screens.row(page, 2).performClick();
        // symbolGroups holds code points; Character.toChars builds the one or two chars that the
        // tapped third symbol (index 2) adds.
        String symbol = new String(Character.toChars(PrefKeys.symbolGroups.get(0)[2]));
        assertEquals("\uD835\uDC07\uD835\uDC22５ " + symbol, bio.getText().toString());
    }

    /** Types one character at the cursor, as the keyboard commits it. */
    private static void type(EditText field, String c) {
        // Moving the cursor to the end first makes each insert an append, so the composer sees one
        // new character at a time.
        field.setSelection(field.getText().length());
        field.getText().insert(field.getSelectionStart(), c);
    }

    /**
     * Finds a style by exact name; an unknown name fails the test with that name.
     */
    private static int indexOf(String style) {
        for (int i = 0; i < PrefKeys.fonts.size(); i++) {
            if (style.equals(PrefKeys.fonts.get(i).getName())) return i;
        }
        throw new AssertionError(style);
    }
}
