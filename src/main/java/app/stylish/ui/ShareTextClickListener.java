/*
 * Share-button handler for a styled-text row. It sends the preview text as a plain-text
 * ACTION_SEND through a chooser titled with the app name, started from the activity of the
 * adapter's TextShareAction.
 */
package app.stylish.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishTextActivity.TextShareAction;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

public final class ShareTextClickListener implements View.OnClickListener {
    public final StylishTextAdapter adapter;
    public final StylishTextAdapter.TextViewHolder holder;

    public ShareTextClickListener(StylishTextAdapter adapter, int position, StylishTextAdapter.TextViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        StylishTextAdapter.TextShareHandler shareHandler = this.adapter.shareHandler;
        TextView previewText = this.holder.previewText;
        // Requires the adapter's shareHandler to be a TextShareAction; its activity starts the
        // chooser.
        TextShareAction textShareAction = (TextShareAction) shareHandler;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The text is read when tapped, so it carries the styling the row currently shows.
        sendIntent.putExtra(Intent.EXTRA_TEXT, previewText.getText().toString());
        textShareAction.activity.startActivity(Intent.createChooser(sendIntent, textShareAction.activity.getResources().getString(R.string.app_name)));
    }
}
