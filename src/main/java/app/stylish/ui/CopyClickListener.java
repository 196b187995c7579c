/*
 * Click handler for a bio row's copy button. It puts the row's displayed text on the system
 * clipboard, labelled with the app name, and confirms with a short toast. It uses the activity
 * held by the adapter's copy handler as its context.
 */
package app.stylish.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishBioActivity.BioCopyAction;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

public final class CopyClickListener implements View.OnClickListener {
    public final StylishBioAdapter adapter;
    public final StylishBioAdapter.BioViewHolder holder;

    public CopyClickListener(StylishBioAdapter adapter, int position, StylishBioAdapter.BioViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        StylishBioAdapter.CopyHandler copyHandler = this.adapter.copyHandler;
        // Text is read at click time, so a recycled holder copies whatever it currently shows.
        TextView previewText = this.holder.previewText;
        // The cast requires the adapter's copyHandler to be a BioCopyAction, whose activity serves
        // as context; a null handler passes the cast but fails on the field access below.
        BioCopyAction bioCopyAction = (BioCopyAction) copyHandler;
        ClipboardManager clipboard = (ClipboardManager) bioCopyAction.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(bioCopyAction.activity.getResources().getString(R.string.app_name), previewText.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(bioCopyAction.activity, bioCopyAction.activity.getResources().getString(com.dorvivio.android.font.simprosys.stylishfonts.R.string.text_copied), Toast.LENGTH_SHORT).show();
    }
}
