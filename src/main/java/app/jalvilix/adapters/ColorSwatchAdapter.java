/*
 * Shows colour swatches and reports which one was tapped. Row 0 is the custom colour: it shows
 * selectedColor, or white with a "+" label until a colour is picked. The other rows parse their
 * "#RRGGBB" string. setSelectedColor refreshes only row 0, while setSelectedPosition redraws every
 * row because both the old and the new check change. The holder declared here is shared by the
 * other strips in this package.
 */
package app.jalvilix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

import java.util.List;

/**
 * Strip of colour swatches; position 0 is the custom colour (shows selectedColor once one is
 * picked), the others are "#RRGGBB" strings.
 */
public final class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.SwatchViewHolder> {
    public final Context context;
    public final List<String> colors;
    public ItemSelectListener listener;
    public int selectedPosition = -1;
    /**
     * Zero means no custom colour has been picked; a fully transparent black (0x00000000) reads
     * the same way.
     */
    public int selectedColor;

    public ColorSwatchAdapter(Context context, List<String> colors) {
        this.context = context;
        this.colors = colors;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        // Only row 0 draws selectedColor, so only that row is rebound.
        notifyItemChanged(0);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh clears the check on the previous row and draws it on the new one in a
        // single call.
        notifyDataSetChanged();
    }

    @Override
    public SwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_option, parent, false));
    }

    @Override
    public void onBindViewHolder(SwatchViewHolder holder, int position) {
        if (position == 0) {
            holder.image.setBackgroundColor(selectedColor != 0 ? selectedColor : Color.WHITE);
            holder.label.setText(selectedColor != 0 ? "" : "+");
        } else {
            // For example, "#FF5722" parses to 0xFFFF5722, with the alpha filled in as opaque; a
            // malformed string throws IllegalArgumentException while binding. colors.get(0) is
            // never read.
            holder.image.setBackgroundColor(Color.parseColor(colors.get(position)));
            holder.label.setText("");
        }
        holder.selected.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The position is taken when the tap happens, not when the row was bound; it is -1
                // for a row that is being removed.
                listener.onItemSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Views of item_editor_option: the swatch image, a text label and the selection check.
     */
    public static final class SwatchViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView label;
        public final View selected;

        public SwatchViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivOption);
            label = view.findViewById(R.id.tvOption);
            selected = view.findViewById(R.id.vSelected);
        }
    }
}
