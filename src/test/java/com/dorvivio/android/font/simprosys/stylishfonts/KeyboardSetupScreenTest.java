/*
 * Drives the keyboard setup screen, reached through the main screen's keyboard button, with an
 * InputMethodManager shadow that records picker calls. The first test swaps the enabled
 * input-method list and pauses and resumes the activity so the screen looks again, expecting the
 * done mark only for the app's own keyboard service. The second test taps each button and checks
 * the intent it started or the picker flag. The flag is static and outlives a test, so it is
 * cleared before the click meant to set it.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.KeyboardSettingActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.StylishKeyboard;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KeyboardSetupScreenTest.PickerShadow.class)
public class KeyboardSetupScreenTest {
    /** Records the input-method picker, which the framework's shadow does not. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static, so the test reads it without a reference to the shadow instance; it keeps its
         * value from one test to the next.
         */
        static boolean pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    /**
     * Makes the given package and service class the only installed and the only enabled input
     * method, replacing the lists; after two calls only the second keyboard is known.
     */
    private static void enable(Context context, String packageName, String service) {
        InputMethodInfo ime = new InputMethodInfo(packageName, service, "Keyboard", null);
        // getSystemService returns Object, so the manager is cast before shadowOf can wrap it.
        ShadowInputMethodManager imm = shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.setInputMethodInfoList(Collections.singletonList(ime));
        imm.setEnabledInputMethodInfoList(Collections.singletonList(ime));
    }

    @Test
    public void theDoneMarkShowsOnceTheAppsKeyboardIsEnabled() {
        ActivityController<StylishKeyboardActivity> controller =
                Robolectric.buildActivity(StylishKeyboardActivity.class, Screens.fromMain(R.id.btnStylishKeyboard)).setup();
        StylishKeyboardActivity screen = controller.get();
        assertEquals(View.GONE, screen.imgKeyboardDone.getVisibility());

        enable(screen, "com.other.keyboard", "com.other.keyboard.Ime");
        // The pause and resume cycle runs onResume again, which is where the test expects the
        // enabled list to be re-read; without it the mark would keep its first state.
        controller.pause().resume();
        assertEquals(View.GONE, screen.imgKeyboardDone.getVisibility());

        // Both the app's package name and the StylishKeyboard class name must match; the other
        // keyboard from the earlier call is replaced here, not kept.
        enable(screen, screen.getPackageName(), StylishKeyboard.class.getName());
        controller.pause().resume();
        assertEquals(View.VISIBLE, screen.imgKeyboardDone.getVisibility());
    }

    @Test
    public void itsButtonsOpenTheSettingsThePickerAndTheLanguages() {
        StylishKeyboardActivity screen = Screens.open(StylishKeyboardActivity.class, Screens.fromMain(R.id.btnStylishKeyboard));
        screen.btnAddKeyboard.performClick();
        // getNextStartedActivity takes the intent off the queue, so the later check at 75 sees
        // only what the language button started.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        PickerShadow.pickerShown = false;
        screen.btnSetKeyboard.performClick();
        assertTrue(PickerShadow.pickerShown);

        screen.btnChangeLanguage.performClick();
        Intent language = shadowOf(screen).getNextStartedActivity();
        assertEquals(KeyboardSettingActivity.class.getName(), language.getComponent().getClassName());
    }
}
