/*
 * Opens the system input-method settings screen on click so the user can enable the keyboard, then
 * shows a short toast over the activity with the enable hint text.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

public final class ActivateKeyboardHintListener implements View.OnClickListener {

    public final MainActivity activity;

    public ActivateKeyboardHintListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Navigate to settings to enable keyboard
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen as its own task instead of stacking it
        // on the app's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        Toast.makeText(activity,
                activity.getResources().getString(R.string.textActivateEnableHint2),
                Toast.LENGTH_SHORT).show();
    }
}
