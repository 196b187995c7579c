/*
 * Long-press handler for a bio row. It copies the row's preview text to the clipboard and shows a
 * toast, using the activity held by the adapter's copyLongHandler.
 */
package app.stylish.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishBioActivity.BioCopyLongAction;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final StylishBioAdapter adapter;
    public final StylishBioAdapter.BioViewHolder holder;

    public ItemLongClickListener(StylishBioAdapter adapter, int position, StylishBioAdapter.BioViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        StylishBioAdapter.CopyLongHandler copyLongHandler = this.adapter.copyLongHandler;
        TextView previewText = this.holder.previewText;
        // The handler must be a BioCopyLongAction; there is no try here, so any failure while
        // copying propagates from the long press.
        BioCopyLongAction bioCopyLongAction = (BioCopyLongAction) copyLongHandler;
        ClipboardManager clipboard = (ClipboardManager) bioCopyLongAction.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(bioCopyLongAction.activity.getResources().getString(R.string.app_name), previewText.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(bioCopyLongAction.activity, bioCopyLongAction.activity.getResources().getString(com.dorvivio.android.font.simprosys.stylishfonts.R.string.text_copied), Toast.LENGTH_SHORT).show();
        // True consumes the long press, so the row's tap handler with its ad-gated dialog flow
        // does not also fire.
        return true;
    }
}
