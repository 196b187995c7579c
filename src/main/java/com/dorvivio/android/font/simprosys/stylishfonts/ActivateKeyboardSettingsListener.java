/*
 * On click, sends the user to the system input-method settings, where keyboards are enabled, and
 * shows the same short enable hint toast as the hint listener.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

public final class ActivateKeyboardSettingsListener implements View.OnClickListener {

    public final MainActivity activity;

    public ActivateKeyboardSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Navigate to settings to enable keyboard
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        // The new-task flag launches settings in a separate task, so returning leaves the app's
        // back stack as it was.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        Toast.makeText(activity,
                activity.getResources().getString(R.string.textActivateEnableHint2),
                Toast.LENGTH_SHORT).show();
    }
}
