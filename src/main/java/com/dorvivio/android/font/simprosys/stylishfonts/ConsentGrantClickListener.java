/*
 * Handles the consent dialog's grant button. It stores policyShown as true, logs a select-content
 * analytics event named for the grant, and then lets the activity build its keyboard views.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ConsentGrantClickListener
        implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ConsentGrantClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean("policyShown", true);
        // commit writes synchronously, so the flag is already saved before setupKeyboardViews runs
        // below.
        editor.commit();
        Bundle params = new Bundle();
        params.putString("name", "grand Consent");
        activity.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        activity.setupKeyboardViews();
    }
}
