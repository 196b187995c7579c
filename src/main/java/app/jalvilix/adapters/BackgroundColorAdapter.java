/*
 * Shows the gradient backgrounds as swatches and reports taps. Each row reuses
 * ColorSwatchAdapter's holder on item_editor_option: the image gets a drawable built from its
 * GradientBackground, and the check view shows only on selectedPosition. The adapter never moves
 * selectedPosition itself; a tap only passes the position to listener.
 */
package app.jalvilix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;

import java.util.List;

import models.GradientBackground;

/**
 * Strip of background gradients.
 */
public final class BackgroundColorAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.SwatchViewHolder> {
    public final Context context;
    public final List<GradientBackground> gradients;
    public ItemSelectListener listener;
    /**
     * -1 means no gradient is checked.
     */
    public int selectedPosition = -1;

    public BackgroundColorAdapter(Context context, List<GradientBackground> gradients) {
        this.context = context;
        this.gradients = gradients;
    }

    @Override
    public ColorSwatchAdapter.SwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorSwatchAdapter.SwatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_option, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorSwatchAdapter.SwatchViewHolder holder, int position) {
        holder.image.setBackground(Utility.getGradientDrawable(gradients.get(position)));
        holder.selected.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The position is read at tap time, so it follows any moves since binding;
                // RecyclerView gives -1 (NO_POSITION) for a row being removed.
                listener.onItemSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return gradients.size();
    }
}
