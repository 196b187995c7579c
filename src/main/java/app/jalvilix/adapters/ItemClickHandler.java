/*
 * Forwards a tap on a StyleTabAdapter row to that adapter's ItemSelectListener with the row's
 * current adapter position. Nothing happens while no listener is set.
 */
package app.jalvilix.adapters;

import android.view.View;

public final class ItemClickHandler implements View.OnClickListener {
    public final StyleTabAdapter adapter;
    public final StyleTabAdapter.StyleViewHolder holder;

    public ItemClickHandler(StyleTabAdapter adapter, StyleTabAdapter.StyleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ItemSelectListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(holder.getAdapterPosition());
        }
    }
}
