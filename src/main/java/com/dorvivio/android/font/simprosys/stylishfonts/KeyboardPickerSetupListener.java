/*
 * On click, shows the system input method picker for choosing the active keyboard and toasts the
 * set-keyboard hint over the main activity.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public final class KeyboardPickerSetupListener implements View.OnClickListener {

    public final MainActivity activity;

    public KeyboardPickerSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        InputMethodManager imeManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The chooser is a system dialog, so the selection happens outside the app and nothing is
        // returned here.
        imeManager.showInputMethodPicker();
        Toast.makeText(activity, activity.getResources().getString(R.string.textActivateSetKeyboardHint2), Toast.LENGTH_SHORT).show();
    }
}
