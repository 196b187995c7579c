/*
 * Shows the pattern thumbnails and reports taps. Each entry is a file name under pattern_thumb/ in
 * the assets; Glide loads it into the row's image, and the check view marks selectedPosition. A
 * tap only passes the position to listener; this adapter never changes selectedPosition.
 */
package app.jalvilix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

import java.util.List;

/**
 * Strip of text-fill patterns, shown from their thumbnails in assets pattern_thumb/.
 */
public final class PatternAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.SwatchViewHolder> {
    public final Context context;
    public final List<String> patterns;
    public ItemSelectListener listener;
    /**
     * -1 means no pattern is checked.
     */
    public int selectedPosition = -1;

    public PatternAdapter(Context context, List<String> patterns) {
        this.context = context;
        this.patterns = patterns;
    }

    @Override
    public ColorSwatchAdapter.SwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorSwatchAdapter.SwatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_option, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorSwatchAdapter.SwatchViewHolder holder, int position) {
        Glide.with(context).load("file:///android_asset/pattern_thumb/" + patterns.get(position)).into(holder.image);
        holder.selected.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // Uses the position at tap time, so it stays right after rows move.
                listener.onItemSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return patterns.size();
    }
}
