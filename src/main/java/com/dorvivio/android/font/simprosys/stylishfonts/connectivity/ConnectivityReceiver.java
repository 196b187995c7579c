/*
 * Reacts to connectivity broadcasts by asking the system connectivity service for the active
 * network and treating it as online only when that network is connected or connecting. When online
 * and a listener has been stored in the static field, it takes the editor activity held by that
 * listener and asks it to fetch stickers and frames, both starting from 0. The static field is
 * shared state: other code must set it before a broadcast arrives, or each broadcast does nothing.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity;

public class ConnectivityReceiver extends BroadcastReceiver {
    public ConnectivityReceiver() {
        super();
    }

    public final void onReceive(Context context, Intent intent) {
        boolean connected = true;
        ConnectivityManager con_manager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = con_manager.getActiveNetworkInfo();
        // No active network at all counts as offline, so nothing is fetched.
        if(activeNetwork == null) {
            connected = false;
        } else {
            connected = activeNetwork.isConnectedOrConnecting();
        }
        if (mConnectivityListener != null) {
            // The registered listener is always the message maker editor's one
            com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ConnectivityListener listener = (com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ConnectivityListener) mConnectivityListener;
            // Going offline never notifies the activity; only a connected or connecting network
            // triggers the two fetches.
            if (connected) {
                JalviLixEditorActivity activity = listener.activity;
                activity.fetchStickers(0);
                activity.fetchFrames(0);
            }
        }
    }

    /**
     * Static and shared by every receiver instance; while it is null, every broadcast is ignored.
     */
    public static ConnectivityListener mConnectivityListener;

    public interface ConnectivityListener {
    }

}
