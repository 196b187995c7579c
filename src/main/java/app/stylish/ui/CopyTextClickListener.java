/*
 * Copy-button handler for a styled-text row. It copies the row's preview text to the clipboard
 * through the activity of the adapter's TextCopyAction, then shows a toast saying whether the copy
 * worked.
 */
package app.stylish.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishTextActivity.TextCopyAction;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

public final class CopyTextClickListener implements View.OnClickListener {
    public final StylishTextAdapter adapter;
    public final StylishTextAdapter.TextViewHolder holder;

    public CopyTextClickListener(StylishTextAdapter adapter, int position, StylishTextAdapter.TextViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override 
public final void onClick(View v) {
        StylishTextAdapter.TextCopyHandler textCopyHandler = this.adapter.copyHandler;
        // Read on each click, so the copied text matches what the row shows now, including after
        // recycling.
        TextView previewText = this.holder.previewText;
        // The cast sits outside the try, so a handler of another type throws here instead of
        // producing the failure toast.
        TextCopyAction textCopyAction = (TextCopyAction) textCopyHandler;
        // Any exception from the clipboard service or the resource lookups becomes the
        // text_can_not_copy toast rather than escaping the click.
        try {
            ClipboardManager clipboard = (ClipboardManager) textCopyAction.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(textCopyAction.activity.getResources().getString(R.string.app_name), previewText.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(textCopyAction.activity, textCopyAction.activity.getResources().getString(com.dorvivio.android.font.simprosys.stylishfonts.R.string.text_copied), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(textCopyAction.activity, textCopyAction.activity.getResources().getString(com.dorvivio.android.font.simprosys.stylishfonts.R.string.text_can_not_copy), Toast.LENGTH_SHORT).show();
        }
    }
}
