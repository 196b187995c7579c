/*
 * On click, opens the system keyboard chooser so the user can switch to this keyboard, and shows a
 * short toast with the set-keyboard hint.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public final class KeyboardPickerHintListener implements View.OnClickListener {

    public final MainActivity activity;

    public KeyboardPickerHintListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        InputMethodManager imeManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This only shows the chooser; the user makes the actual switch, so the toast appears
        // alongside the picker to guide them.
        imeManager.showInputMethodPicker();
        Toast.makeText(activity,
                activity.getResources().getString(R.string.textActivateSetKeyboardHint2),
                Toast.LENGTH_SHORT).show();
    }
}
