/*
 * Share-button handler for a bio row. It sends the row's preview text as a plain-text ACTION_SEND
 * through the system chooser, titled with the app name and started from the activity of the
 * adapter's BioShareAction.
 */
package app.stylish.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishBioActivity.BioShareAction;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

public final class ShareClickListener implements View.OnClickListener {
    public final StylishBioAdapter adapter;
    public final StylishBioAdapter.BioViewHolder holder;

    public ShareClickListener(StylishBioAdapter adapter, int position, StylishBioAdapter.BioViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        StylishBioAdapter.ShareHandler shareHandler = this.adapter.shareHandler;
        TextView previewText = this.holder.previewText;
        BioShareAction shareAction = (BioShareAction) shareHandler;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, previewText.getText().toString());
        // The chooser lets the user pick a target app on every share instead of going straight to
        // a stored default.
        shareAction.activity.startActivity(Intent.createChooser(sendIntent, shareAction.activity.getResources().getString(R.string.app_name)));
    }
}
