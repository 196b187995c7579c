/*
 * Shows each font as the sample "Abc" drawn in that font and reports taps. The typeface comes from
 * TypefaceCache.loadTypeface, with the list entry as its path. Rows reuse ColorSwatchAdapter's
 * holder and leave its image untouched. selectedPosition only decides which row shows the check; a
 * tap reaches listener without moving the check.
 */
package app.jalvilix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.TypefaceCache;

import java.util.List;

/**
 * Strip of the editor's fonts (asset paths), each shown as a sample in its own typeface.
 */
public final class FontAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.SwatchViewHolder> {
    public final Context context;
    public final List<String> fonts;
    public ItemSelectListener listener;
    /**
     * -1 leaves every row unchecked.
     */
    public int selectedPosition = -1;

    public FontAdapter(Context context, List<String> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public ColorSwatchAdapter.SwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorSwatchAdapter.SwatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_option, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorSwatchAdapter.SwatchViewHolder holder, int position) {
        holder.label.setText("Abc");
        // The typeface is fetched again on every bind, on the main thread.
        holder.label.setTypeface(TypefaceCache.loadTypeface(context, fonts.get(position)));
        holder.selected.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // Reads the holder's current position, which is -1 if the row is being removed.
                listener.onItemSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
