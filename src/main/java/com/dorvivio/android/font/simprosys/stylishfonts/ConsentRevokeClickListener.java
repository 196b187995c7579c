/*
 * Handles the consent dialog's revoke button. It marks policyShown as true, logs a select-content
 * analytics event named for the revoke, and then continues to the keyboard views, the same as the
 * grant path.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ConsentRevokeClickListener
        implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ConsentRevokeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean("policyShown", true);
        // commit blocks until the preference is written, so the saved flag is in place before the
        // views are set up.
        editor.commit();
        Bundle params = new Bundle();
        params.putString("name", "revoke Consent");
        activity.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        activity.setupKeyboardViews();
    }
}
