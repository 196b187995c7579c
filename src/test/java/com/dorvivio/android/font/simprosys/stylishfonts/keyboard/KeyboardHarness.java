package com.dorvivio.android.font.simprosys.stylishfonts.keyboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethod;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the keyboard service as Android does, binds it to a text field, and works its views. */
final class KeyboardHarness {

    /** The keyboard started last; its layout's bindings run where a frame would (most tests show no window). */
    static NewStylishKeyboard current;

    /**
     * The editor the keyboard types into. Like a real editor it tells the input method about each
     * change of selection or composing region (onUpdateSelection, posted to the main thread).
     */
    static final class Field extends BaseInputConnection {
        /**
         * Editor actions, key-down codes and committed contents are kept in order for tests to
         * assert on.
         */
        final List<Integer> actions = new ArrayList<>();
        final List<Integer> keys = new ArrayList<>();
        final List<InputContentInfo> contents = new ArrayList<>();
        NewStylishKeyboard kb;
        /**
         * Composing bounds start at -1, the value BaseInputConnection reports when there is no
         * composing span, so the first report compares like with like.
         */
        private int selStart, selEnd, compStart = -1, compEnd = -1;

        /**
         * true makes this a full editor with its own Editable, which text() and the selection
         * reads use.
         */
        Field() { super(new View(RuntimeEnvironment.getApplication()), true); }

        String text() { return getEditable().toString(); }

        @Override public boolean performEditorAction(int action) { actions.add(action); return true; }
        @Override public boolean sendKeyEvent(KeyEvent e) {
            // Only the down event is kept, so each key counts once although its up event arrives
            // too.
            if (e.getAction() == KeyEvent.ACTION_DOWN) keys.add(e.getKeyCode());
            return true;
        }
        @Override public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
            contents.add(info);
            return true;
        }
        @Override public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
            ExtractedText et = new ExtractedText();
            et.text = text();
            et.selectionStart = Selection.getSelectionStart(getEditable());
            et.selectionEnd = Selection.getSelectionEnd(getEditable());
            return et;
        }
        @Override public boolean commitText(CharSequence text, int pos) { return report(super.commitText(text, pos)); }
        @Override public boolean setComposingText(CharSequence text, int pos) { return report(super.setComposingText(text, pos)); }
        @Override public boolean finishComposingText() { return report(super.finishComposingText()); }
        @Override public boolean deleteSurroundingText(int before, int after) { return report(super.deleteSurroundingText(before, after)); }

        /**
         * Posts onUpdateSelection only when the selection or composing region really changed.
         * Posting makes the keyboard see it after the current call returns, as with a real editor.
         */
        private boolean report(boolean result) {
            int s = Selection.getSelectionStart(getEditable()), e = Selection.getSelectionEnd(getEditable());
            int cs = getComposingSpanStart(getEditable()), ce = getComposingSpanEnd(getEditable());
            if (kb != null && (s != selStart || e != selEnd || cs != compStart || ce != compEnd)) {
                // Old bounds are copied before the fields are overwritten below, because the
                // posted lambda runs later.
                int os = selStart, oe = selEnd;
                new Handler(Looper.getMainLooper()).post(() -> kb.onUpdateSelection(os, oe, s, e, cs, ce));
            }
            selStart = s; selEnd = e; compStart = cs; compEnd = ce;
            return result;
        }
    }

    static EditorInfo textField(int imeAction) {
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        info.imeOptions = imeAction;
        info.packageName = RuntimeEnvironment.getApplication().getPackageName();
        return info;
    }

    /**
     * In Android's order: onCreate, the input started on the field (which first initialises the
     * interface), then, as the window shows, onCreateInputView and onStartInputView.
     */
    static StylishKeyboard start(EditorInfo info, Field field) {
        StylishKeyboard kb = Robolectric.buildService(StylishKeyboard.class).create().get();
        // Set first so frame() applies this keyboard's bindings from here on.
        current = kb;
        // Set before startInput so selection changes made while starting reach this keyboard.
        field.kb = kb;
        ((InputMethod) kb.onCreateInputMethodInterface()).startInput(field, info);
        kb.onCreateInputView();
        kb.onStartInputView(info, false);
        settle();
        return kb;
    }

    /** The user moves to another field: the input starts again there. */
    static void focus(NewStylishKeyboard kb, EditorInfo info, Field field) {
        field.kb = kb;
        ((InputMethod) kb.onCreateInputMethodInterface()).startInput(field, info);
        kb.onStartInputView(info, false);
        settle();
    }

    /** Taps keys as the keyboard view reports them: press, key, release. */
    static void type(NewStylishKeyboard kb, int... codes) {
        for (int code : codes) {
            kb.onPress(code);
            // The pressed code is passed as its only candidate.
            kb.onKey(code, new int[] {code});
            kb.onRelease(code);
            settle();
        }
    }

    /** Holds a key down for half a second before it is let go. */
    static void hold(NewStylishKeyboard kb, int code) {
        kb.onPress(code);
        // Main-thread work posted with a delay of up to 500 ms (a long press) runs while the key
        // is still down.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        kb.onKey(code, new int[] {code});
        kb.onRelease(code);
        settle();
    }

    /** A moment (half a second) before the user goes on. */
    static void pause() {
        settle();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        settle();
    }

    /** Lets the keyboard's short background work (word lookups, auto-capitals) finish. */
    static void settle() {
        // Eight rounds of a real 10 ms sleep plus 10 ms of looper time. Background threads need
        // real time, while idleMainLooper only advances the paused clock. Each round then runs
        // their posted results and a frame.
        for (int i = 0; i < 8; i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            frame();
        }
    }

    /** What a drawn frame does for the layout: its data bindings are applied. */
    static void frame() {
        // Null before any start, so nothing is applied then.
        if (current != null) current.binding.executePendingBindings();
    }

    /** A tap on a view of the keyboard (the app's own double-tap guard is told it is a first tap). */
    static void tap(View view) {
        frame();
        // Marked as a first tap so the app's guard doesn't drop it as a second tap.
        AdsHelper.isFirstClick = true;
        view.performClick();
        settle();
    }

    /**
     * Lays the input view out: in its window where a test showed it in one (the window's layout
     * pass), else on a 1080 px wide screen, so lists and pages make their items.
     */
    static void layout(NewStylishKeyboard kb) {
        kb.binding.executePendingBindings();
        View root = kb.binding.getRoot();
        // Once in a window, the window's own layout pass runs on the main looper.
        if (root.isAttachedToWindow()) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return;
        }
        // Exactly 1080 px wide and at most 2400 px high. The height is whatever the content
        // measures within that.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** The item at the position of a list of the keyboard, laid out. */
    static View item(NewStylishKeyboard kb, RecyclerView list, int position) {
        layout(kb);
        // scrollToPosition only takes effect on the next layout pass, hence the second layout.
        list.scrollToPosition(position);
        layout(kb);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no item " + position + " in " + list);
        // A holder without size was made but never laid out, and a tap on it would show nothing.
        if (holder.itemView.getWidth() == 0 || holder.itemView.getHeight() == 0) throw new AssertionError("item " + position + " has no size");
        return holder.itemView;
    }

    /** The item at the position in the current page of a pager of the keyboard (a grid per page). */
    static View pageItem(NewStylishKeyboard kb, androidx.viewpager2.widget.ViewPager2 pager, int position) {
        layout(kb);
        // The cast relies on the pager's first child being the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        RecyclerView grid = firstList(page);
        // Laid out again so the grid found on the page makes its items.
        layout(kb);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no item " + position + " on page " + pager.getCurrentItem());
        return holder.itemView;
    }

    static RecyclerView firstList(View view) {
        // Depth-first in child order, the view itself included. Returns null when there is no
        // list.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger put on the view and lifted. */
    static void touch(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        // Both events land at (5, 5) inside the view, 50 ms apart: a tap, not a long press.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    static boolean shown(NewStylishKeyboard kb, View view) {
        kb.binding.executePendingBindings();
        // Bindings are applied first so visibility reflects the latest data. Any non-visible
        // ancestor up to the root, whose parent is not a View, hides the view.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /** Runs the main thread until the condition holds (background work of the keyboard included). */
    static void waitFor(String what, Callable<Boolean> condition) {
        // Fifteen seconds of real time, since the condition may wait on background threads.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                frame();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The text in Unicode's mathematical bold letters and digits (the "Bold" style). */
    static String bold(String plain) {
        StringBuilder out = new StringBuilder();
        for (char c : plain.toCharArray()) {
            // 'A' maps to U+1D400, 'a' to U+1D41A (so 'c' is U+1D41C) and '0' to U+1D7CE. Each
            // takes two chars as a surrogate pair; other characters such as spaces stay as they
            // are.
            if (c >= 'A' && c <= 'Z') out.appendCodePoint(0x1D400 + c - 'A');
            else if (c >= 'a' && c <= 'z') out.appendCodePoint(0x1D41A + c - 'a');
            else if (c >= '0' && c <= '9') out.appendCodePoint(0x1D7CE + c - '0');
            else out.append(c);
        }
        return out.toString();
    }

    private KeyboardHarness() {}
}
