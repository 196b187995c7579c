/*
 * Closes the dialog whichever button is clicked, with no further action.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
