package com.dorvivio.android.font.simprosys.stylishfonts;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.TextView;

import appserver.AppServer;
import com.dorvivio.android.font.simprosys.stylishfonts.getstarted.GetStartedActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.StylishKeyboard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README), not a test: `mvn -q test -Dtest=AppStart` runs the app from its
 * launcher and prints each screen it opens with its visible text, up to the main screen;
 * `-Dkeys="hello world"` instead types the keys on the keyboard service and prints what it committed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any screen is built, since the screens wait on server answers.
        AppServer.ensureStarted();
        // an installed app is signed: the splash and the keyboard hash the certificate for the server
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        // Without -Dkeys the run walks the screens; with it, only the keyboard service runs.
        String keys = System.getProperty("keys");
        if (keys != null) {
            type(keys);
        } else {
            screens();
        }
    }

    @SuppressWarnings("unchecked")
    static void screens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each screen is built from the intent the one before it started. The walk ends at
        // MainActivity, or when a screen starts nothing.
        while (intent != null) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the screen through create, start and resume, so it prints what a user
            // would see.
            Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper(3000, MILLISECONDS);  // the splash's animations, server answers, consent
            print(screen.getClass().getName(), screen.getWindow().getDecorView());
            if (screen instanceof MainActivity) {
                // Only the latest dialog is printed, and only while it is still showing.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) print("  dialog", dialog.getWindow().getDecorView());
                break;
            }
            if (screen instanceof GetStartedActivity) {  // the onboarding waits for the user: tap through it
                GetStartedActivity start = (GetStartedActivity) screen;
                // Each tap moves the onboarding on one page. The loop ends only once the screen
                // finishes itself.
                while (!start.isFinishing()) {
                    System.out.println("  [tap] " + start.nextText.getText());
                    start.nextText.performClick();
                    ShadowLooper.idleMainLooper(1000, MILLISECONDS);
                    if (!start.isFinishing()) print("  page", start.getWindow().getDecorView());
                }
            }
            // null here ends the walk.
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    /** The screen's visible texts (TextViews and Buttons), in view-tree order. */
    static void print(String title, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(title + ": " + texts);
    }

    static void collect(View view, List<String> texts) {
        // A hidden or fully transparent view is skipped together with all its children.
        if (!view.isShown() || view.getAlpha() == 0f) return;  // ViewPager2 keeps faded neighbour pages
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Starts the keyboard service on a text field and taps the keys of the text, as the keyboard view reports them. */
    static void type(String text) {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> commits = new ArrayList<>();
        // Records each commit in order and still passes it to the base connection, so the field's
        // final text can be printed as well.
        BaseInputConnection field = new BaseInputConnection(new View(app), true) {
            @Override
            public boolean commitText(CharSequence t, int pos) {
                commits.add(t.toString());
                return super.commitText(t, pos);
            }
        };
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        info.imeOptions = EditorInfo.IME_ACTION_DONE;
        info.packageName = app.getPackageName();

        // Only created here. Starting input and building the view are driven by hand below, in the
        // order the system uses when the keyboard shows.
        StylishKeyboard kb = Robolectric.buildService(StylishKeyboard.class).create().get();
        ((InputMethod) kb.onCreateInputMethodInterface()).startInput(field, info);  // onInitializeInterface, onStartInput
        kb.onCreateInputView();
        kb.onStartInputView(info, false);
        ShadowLooper.idleMainLooper();

        for (char c : text.toCharArray()) {
            // Keys are found by lower-case label. A capital is typed as shift and then the letter,
            // so "AB" taps shift twice.
            Integer code = code(kb, Character.toLowerCase(c));
            if (code == null) {
                // A character with no key is reported and skipped; the rest are still typed.
                System.out.println("no key for '" + c + "'");
                continue;
            }
            if (Character.isUpperCase(c)) tap(kb, -1);  // shift
            tap(kb, code);
        }
        System.out.println("committed: " + commits);
        System.out.println("field: " + field.getEditable());
    }

    /** The code of the key labelled with the character, or the key whose code is the character (space). */
    static Integer code(StylishKeyboard kb, char c) {
        // Labels are tried first. A key without a matching label, such as space, is found by its
        // first code in the second pass.
        for (Keyboard.Key key : kb.binding.keyboardView.getKeyboard().getKeys()) {
            if (key.label != null && key.label.toString().equals(String.valueOf(c))) return key.codes[0];
        }
        for (Keyboard.Key key : kb.binding.keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == c) return key.codes[0];
        }
        return null;
    }

    /**
     * Press, key and release, in the order the keyboard view reports a tap. The looper is then
     * idled so posted work finishes before the next key.
     */
    static void tap(StylishKeyboard kb, int code) {
        kb.onPress(code);
        kb.onKey(code, new int[] {code});
        kb.onRelease(code);
        ShadowLooper.idleMainLooper();
    }
}
