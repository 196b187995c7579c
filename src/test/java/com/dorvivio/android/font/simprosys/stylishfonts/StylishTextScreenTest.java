/*
 * Drives the stylish-text screen the way the main screen opens it, with "Hello" already saved as
 * the user's text. It checks the list of styled previews, the row actions that copy or share a
 * styled text, and an interstitial ad that holds back a copy. Setup saves the text before the
 * screen opens, so the screen starts from that value. Helpers read a row's preview, turn a style
 * name into its index in PrefKeys.fonts, and read the clipboard. Rows are found by style name, so
 * the tests follow whatever order PrefKeys.fonts has.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import ads.AdConfig;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishTextActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StylishTextScreenTest {
    private StylishTextActivity screen;
    private RecyclerView list;

    @Before
    public void openFromMain() {
        // The text must be stored before the screen opens, because the first test expects the
        // input to start as "Hello".
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "stylishText", "Hello");
        screen = Screens.open(StylishTextActivity.class, Screens.fromMain(R.id.btnStylishText));
        list = screen.findViewById(R.id.recStylishText);
    }

    /**
     * Gets the row's view through Screens.row and reads the text of its txtPreview view.
     */
    private String rowText(int position) {
        return ((TextView) Screens.row(list, position).findViewById(R.id.txtPreview)).getText().toString();
    }

    /**
     * Returns the index of the first style whose name matches exactly and uses it as a row
     * position. This works because the list has one row per style, in the same order. An unknown
     * name fails the test.
     */
    private int style(String name) {
        for (int i = 0; i < PrefKeys.fonts.size(); i++) {
            if (name.equals(PrefKeys.fonts.get(i).getName())) return i;
        }
        throw new AssertionError("no style " + name);
    }

    /**
     * Returns the text of the first item in the primary clip. getPrimaryClip returns null when
     * nothing was copied, so call this only after a copy.
     */
    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsTheUsersTextInEveryStyle() {
        assertEquals("Hello", screen.inputText.getText().toString());
        // The adapter has one row per entry in PrefKeys.fonts, which lets style indexes double as
        // row positions.
        assertEquals(PrefKeys.fonts.size(), list.getAdapter().getItemCount());
        assertTrue(list.getAdapter().getItemCount() > 5);
        assertEquals("\uD835\uDC07\uD835\uDC1E\uD835\uDC25\uD835\uDC25\uD835\uDC28", rowText(style("Bold")));
        assertEquals("Ｈｅｌｌｏ", rowText(style("Fullwidth")));
        assertEquals("ollǝH", rowText(style("Upside Down")));

        // Letters with no style pass through; an edit restyles every row and is kept.
        screen.inputText.setText("Hi 5!");
        // "Hi 5!" in Fullwidth: the letters and the digit change, but the space and "!" have no
        // mapping and are kept as they are.
        assertEquals("Ｈｉ ５!", rowText(style("Fullwidth")));
        // Upside Down flips the characters and also reverses their order, so the output starts
        // with the trailing "!".
        assertEquals("!ϛ ᴉH", rowText(style("Upside Down")));
        // The edit is written back under the same "stylishText" key that setup filled.
        assertEquals("Hi 5!", PrefsHelper.getString(screen, "stylishText", ""));
    }

    @Test
    public void rowActionsCopyOrShareTheStyledText() {
        View row = Screens.row(list, style("Bold"));
        row.findViewById(R.id.imgCopy).performClick();
        assertEquals(rowText(style("Bold")), clipboard());

        // A long press on the row copies its text, just as the copy icon does.
        Screens.row(list, style("Fullwidth")).performLongClick();
        assertEquals("Ｈｅｌｌｏ", clipboard());

        // A plain tap on a row stores the text in selectedText and also copies it.
        Screens.row(list, style("Upside Down")).performClick();
        assertEquals("ollǝH", screen.selectedText);
        assertEquals("ollǝH", clipboard());

        Screens.row(list, style("Fullwidth")).findViewById(R.id.imgShare).performClick();
        // Share starts a chooser, and the SEND intent is carried inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Ｈｅｌｌｏ", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aTapAtTheAdCounterShowsTheInterstitialAndCopiesOnceItIsDismissed() {
        assertTrue(AdsHelper.isInterstitialAvailable());
        assertEquals(1, ((android.view.ViewGroup) screen.findViewById(R.id.adslayout)).getChildCount());
        // Stores AdConfig.adsCounter as the counter value, so the next tap reaches the threshold.
        // Afterwards the ad is used up and the counter restarts at 1.
        PrefsHelper.putInt(screen, AdConfig.adsCounter, "interstitialAdCounter");
        Screens.row(list, style("Bold")).performClick();
        assertFalse(AdsHelper.isInterstitialAvailable());
        assertEquals(1, PrefsHelper.getInt(screen, 0, "interstitialAdCounter"));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing is copied while the interstitial is showing.
        assertFalse(clipboard.hasPrimaryClip());
        // Running the queued main-thread work dismisses the ad, and the copy happens only after
        // that.
        Screens.idle();
        assertEquals(rowText(style("Bold")), clipboard());
    }
}
