/*
 * Shows the style category tabs with the same row layout and look as the sticker tabs. Each row
 * loads a CategoryItem thumbnail with a 300 ms cross-fade, shows the category name with its first
 * letter upper-cased, and colours icon, label and indicator by whether its index equals
 * selectedIndex. A tap goes through ItemClickHandler to listener with the row's adapter position.
 * selectedIndex starts at -1, so no tab is highlighted until it is set and the rows are rebound.
 * ItemClickHandler itself does not change it.
 */
package app.jalvilix.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import model.CategoryItem;

import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity;

import java.util.ArrayList;

public final class StyleTabAdapter extends RecyclerView.Adapter<StyleTabAdapter.StyleViewHolder> {
    public final Context context;
    public final ArrayList<CategoryItem> styles;
    public final DrawableCrossFadeFactory fadeTransition;
    public ItemSelectListener listener;
    public int selectedIndex = -1;

    public StyleTabAdapter(JalviLixEditorActivity activity, ArrayList<CategoryItem> styles) {
        this.context = activity;
        this.styles = styles;
        this.fadeTransition = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_bottom_row, parent, false));
    }

    @Override
    public void onBindViewHolder(StyleViewHolder holder, int position) {
        CategoryItem item = styles.get(position);
        Glide.with(context).load(item.getCatThumb())
                .transition(DrawableTransitionOptions.withCrossFade(fadeTransition))
                .into(holder.icon);

        String name = item.getCategoryName();
        try {
            // Example: "neon" becomes "Neon". An empty name throws StringIndexOutOfBoundsException
            // and a null one throws NullPointerException. Both are caught, and the name is shown
            // as it was.
            name = name.substring(0, 1).toUpperCase() + name.substring(1);
        } catch (Exception ignored) {
        }
        holder.label.setText(name);

        // Icon tint, label colour and indicator are written in both branches because holders are
        // recycled, and a reused view would otherwise keep another row's highlight. SRC_IN tints
        // the icon to one colour while keeping its transparency.
        if (selectedIndex == position) {
            holder.icon.setColorFilter(Utility.getAttrColor(context, R.attr.bottomButtonSelect),
                    PorterDuff.Mode.SRC_IN);
            holder.label.setTextColor(Utility.getAttrColor(context, R.attr.bottomButtonSelect));
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setColorFilter(Utility.getAttrColor(context, R.attr.bottomButtonNormal),
                    PorterDuff.Mode.SRC_IN);
            holder.label.setTextColor(Utility.getAttrColor(context, R.attr.bottomButtonNormal));
            holder.indicator.setVisibility(View.GONE);
        }

        // The handler reads the holder's adapter position at click time rather than the bound
        // position, so it still reports the right row after items move.
        holder.itemView.setOnClickListener(new ItemClickHandler(this, holder));
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    public final class StyleViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public final AppCompatTextView label;
        public final CardView indicator;

        public StyleViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivThumb);
            label = view.findViewById(R.id.tvName);
            indicator = view.findViewById(R.id.cvIndicate);
        }
    }
}
