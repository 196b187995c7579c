/*
 * Drives the stylish keyboard service against a fake text field and checks what reaches that
 * field. It covers styled text from the style strip, automatic capitals, shift and caps lock,
 * deletion, a layout language set through the app's preferences, Enter actions, number fields and
 * hardware keys. Each test first binds the service to a field with start, then feeds key codes
 * with type. It reads back the field's text, the key events it received and the editor actions it
 * received. The last test checks that starting input asks the billing client about a purchase, and
 * the @After method clears that client's test purchase again.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard;

import static com.dorvivio.android.font.simprosys.stylishfonts.keyboard.KeyboardHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.android.billingclient.api.BillingClient;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import java.util.Arrays;
import org.junit.After;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The keyboard service types into a field in the chosen style. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTypingTest {
    private static final int H = 1007, I = 1008, SPACE = 32, ENTER = 10, SHIFT = -1, DELETE = -5;
    /**
     * One recording field per test, read back through text(), keys (key events sent to it) and
     * actions (editor actions performed on it).
     */
    private final Field field = new Field();

    @Test
    public void typesWordInStyleChosenInTheStrip() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        // Row 1 of the recent strip selects the style, so letters typed afterwards must arrive as
        // the output of bold() for the same plain text.
        tap(item(kb, kb.binding.listRecent, 1)); // "Bold"
        type(kb, H, I, SPACE);
        assertEquals(bold("hi") + " ", field.text());
    }

    @Test
    public void emptyFieldStartsCapitalShiftCapitalisesOneLetterHeldShiftLocksCapsDeleteRemoves() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        type(kb, H, I, SHIFT, H, I);
        assertEquals("HiHi", field.text());
        // Holding shift rather than tapping it locks caps, so both following letters come out
        // capital: "HiHi" + "HI".
        hold(kb, SHIFT);
        type(kb, H, I);
        assertEquals("HiHiHI", field.text());

        // Six deletes remove the six typed characters one at a time.
        for (int n = 0; n < 6; n++) type(kb, DELETE);
        assertEquals("", field.text());
        // On an empty field a delete has no text to remove and reaches the field as a KEYCODE_DEL
        // key event instead.
        type(kb, DELETE);
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_DEL), field.keys);
    }

    @Test
    public void languageChosenInTheAppGivesItsLayoutAtTheNextField() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        Application app = RuntimeEnvironment.getApplication();
        // Both the language and the changed flag are written, and the test then expects the new
        // layout only once another field gets focus.
        PrefsHelper.putString(app, "whichLanguageKeyboard", "es");
        PrefsHelper.putBoolean(app, "isKeyboardLanguageChanged", true);

        Field next = new Field();
        focus(kb, textField(EditorInfo.IME_ACTION_DONE), next);
        boolean hasEnye = false;
        // Scans every key's first code for 1601, the code the test then types and the assertion
        // message calls the ñ key.
        for (Keyboard.Key key : kb.binding.keyboardView.getKeyboard().getKeys()) hasEnye |= key.codes[0] == 1601;
        assertTrue("Spanish layout with the ñ key", hasEnye);
        // The new field is empty, so the first 1601 is capitalised and the second is not, giving
        // "Ññ".
        type(kb, 1601, 1601); // the empty field starts with a capital
        assertEquals("Ññ", next.text());
    }

    @Test
    public void enterPerformsTheFieldsAction() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_SEARCH), field);
        // In a search field Enter performs the field's action, which shows up in actions rather
        // than as text.
        type(kb, H, ENTER);
        assertEquals(Arrays.asList(EditorInfo.IME_ACTION_SEARCH), field.actions);

        Field done = new Field();
        focus(kb, textField(EditorInfo.IME_ACTION_DONE), done);
        type(kb, ENTER);
        // With a done action the field instead receives Enter as a KEYCODE_ENTER key event.
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_ENTER), done.keys);
    }

    @Test
    public void numberFieldGetsTheSymbolsAndAHardwareKeyTypesInATextField() {
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        EditorInfo number = textField(EditorInfo.IME_ACTION_NEXT);
        // The number input class makes the service show its symbols keyboard; assertSame requires
        // that exact instance.
        number.inputType = InputType.TYPE_CLASS_NUMBER;
        focus(kb, number, new Field());
        assertSame(kb.getSymbolsKeyboard(), kb.binding.keyboardView.getKeyboard());

        focus(kb, textField(EditorInfo.IME_ACTION_DONE), field);
        // onKeyDown returns true when the service consumes the hardware key; settle lets the
        // posted commit run before the text is read.
        assertTrue(kb.onKeyDown(KeyEvent.KEYCODE_H, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_H)));
        settle();
        assertEquals("h", field.text());
    }

    @After
    public void storeForgetsPurchases() {
        // Clearing the test purchase after every test keeps a purchase made in one test from
        // reaching the next.
        BillingClient.setTestPurchase(null);
    }

    @Test
    public void startingInputAsksTheStoreWhetherAdsWereRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        start(textField(EditorInfo.IME_ACTION_DONE), field);
        // With nothing bought, starting input leaves the purchased flag false.
        assertFalse(PrefsHelper.getBoolean(app, "isPurchased", false));

        // Bought in the store (on another install): only the store knows of it.
        BillingClient.setTestPurchase("removeads");
        // The purchase goes through the premium screen's remove-ads button; idle lets the billing
        // callbacks run between the steps.
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        idle();
        premium.findViewById(R.id.leyRemove).performClick();
        idle();
        // The local flag is reset, so the only record of the purchase is the store's.
        PrefsHelper.putBoolean(app, "isPurchased", false);

        // Starting input again must query the store and set the flag back to true.
        start(textField(EditorInfo.IME_ACTION_DONE), field);
        assertTrue(PrefsHelper.getBoolean(app, "isPurchased", false));
    }
}
