/*
 * Holds the editor activity as a ConnectivityReceiver.ConnectivityListener; the class declares
 * nothing beyond that field and its constructor.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import com.dorvivio.android.font.simprosys.stylishfonts.connectivity.ConnectivityReceiver;

public final class ConnectivityListener implements ConnectivityReceiver.ConnectivityListener {
    public final JalviLixEditorActivity activity;

    public ConnectivityListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }
}
