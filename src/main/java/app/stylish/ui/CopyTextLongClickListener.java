/*
 * Long-press handler for a styled-text row. It copies the preview text to the clipboard and toasts
 * success or failure, taking its context straight from the adapter instead of a handler.
 */
package app.stylish.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

public final class CopyTextLongClickListener implements View.OnLongClickListener {
    public final StylishTextAdapter adapter;
    public final StylishTextAdapter.TextViewHolder holder;

    public CopyTextLongClickListener(StylishTextAdapter adapter, StylishTextAdapter.TextViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        StylishTextAdapter stylishTextAdapter = this.adapter;
        StylishTextAdapter.TextViewHolder textViewHolder = this.holder;
        // Any exception while copying ends in the text_can_not_copy toast, so a failed long press
        // never propagates an error.
        try {
            ClipboardManager clipboard = (ClipboardManager) stylishTextAdapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(stylishTextAdapter.context.getResources().getString(R.string.app_name), textViewHolder.previewText.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(stylishTextAdapter.context, stylishTextAdapter.context.getResources().getString(com.dorvivio.android.font.simprosys.stylishfonts.R.string.text_copied), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(stylishTextAdapter.context, stylishTextAdapter.context.getResources().getString(com.dorvivio.android.font.simprosys.stylishfonts.R.string.text_can_not_copy), Toast.LENGTH_SHORT).show();
        }
        // Returning true consumes the long press, so the row's click handler, which selects the
        // text and may show an ad, does not also run for this gesture.
        return true;
    }
}
