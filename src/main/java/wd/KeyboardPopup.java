/*
 * Turns layout passes of an invisible popup into height reports: each pass recomputes the covered
 * height and calls listener only when it differs from the last one. listener is read on every
 * pass, so it can be set after construction; with none set, changes are still recorded.
 */
package wd;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard: an invisible, full-height popup resized with the input area; the
 * height the keyboard covers is the window's height less the popup's visible frame.
 */
public final class KeyboardPopup extends PopupWindow {
    public final View parentView;
    public KeyboardListener listener;
    private final View popupView;
    /**
     * Starts at -1 so the first measurement, even 0, differs and reaches the listener.
     */
    private int lastHeight = -1;

    public KeyboardPopup(Activity activity) {
        super(activity);
        popupView = new FrameLayout(activity);
        setContentView(popupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width keeps the popup from covering anything, while MATCH_PARENT height lets its
        // frame follow the resize.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        parentView = activity.findViewById(android.R.id.content);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            popupView.getWindowVisibleDisplayFrame(visible);
            // For example, a root 2000 pixels tall with the visible frame ending at 1200 reports
            // 800.
            int height = parentView.getRootView().getHeight() - visible.bottom;
            if (height != lastHeight) {
                lastHeight = height;
                if (listener != null) {
                    listener.onKeyboardHeightChanged(height);
                }
            }
        });
    }
}
