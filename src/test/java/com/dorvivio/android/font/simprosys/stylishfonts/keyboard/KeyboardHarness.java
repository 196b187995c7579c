package com.dorvivio.android.font.simprosys.stylishfonts.keyboard;

import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethod;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the keyboard service as Android does and binds it to a recording text field. */
final class KeyboardHarness {
    /** The editor the keyboard types into: its text, and what it was sent besides text. */
    static final class Field extends BaseInputConnection {
        final List<Integer> actions = new ArrayList<>();
        final List<Integer> keys = new ArrayList<>();
        final List<InputContentInfo> contents = new ArrayList<>();

        Field() { super(new View(RuntimeEnvironment.getApplication()), true); }

        @Override public boolean performEditorAction(int action) { actions.add(action); return true; }
        @Override public boolean sendKeyEvent(KeyEvent e) {
            if (e.getAction() == KeyEvent.ACTION_DOWN) keys.add(e.getKeyCode());
            return super.sendKeyEvent(e);
        }
        @Override public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
            contents.add(info);
            return true;
        }
        String text() { return getEditable().toString(); }
    }

    static EditorInfo textField(int imeAction) {
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        info.imeOptions = imeAction;
        info.packageName = "test.editor";
        return info;
    }

    /** onCreate, onCreateInputView, then the input started on {@code field} and its view shown. */
    static StylishKeyboard start(EditorInfo info, Field field) {
        StylishKeyboard kb = Robolectric.buildService(StylishKeyboard.class).create().get();
        kb.onCreateInputView();
        ((InputMethod) kb.onCreateInputMethodInterface()).startInput(field, info);
        kb.onStartInputView(info, false);
        idle();
        return kb;
    }

    static void type(StylishKeyboard kb, int... codes) {
        for (int code : codes) {
            kb.onPress(code);
            kb.onKey(code, new int[] {code});
            kb.onRelease(code);
        }
    }

    static void idle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private KeyboardHarness() {}
}
