/*
 * Shows the sticker category tabs. Each row loads a FrameCategory icon with a 300 ms cross-fade
 * and shows the category name with its first letter upper-cased. Icon and label are tinted with
 * the theme's selected or normal colour, depending on whether the row index equals selectedIndex.
 * Clicks go to a TabClickListener built with this adapter, the holder and the code 1.
 * selectedIndex is public and starts at -1, so no tab is highlighted until it is set and the rows
 * are rebound.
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

import app.colorpicker.pager.TabClickListener;
import model.FrameCategory;

import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity;

import java.util.ArrayList;

public final class StickerTabAdapter extends RecyclerView.Adapter<StickerTabAdapter.TabViewHolder> {
    public final Context context;
    public final ArrayList<FrameCategory> items;
    public final DrawableCrossFadeFactory fadeTransition;
    public ItemSelectListener listener;
    public int selectedIndex = -1;

    public StickerTabAdapter(JalviLixEditorActivity activity, ArrayList<FrameCategory> items) {
        this.context = activity;
        this.items = items;
        this.fadeTransition = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_bottom_row, parent, false));
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        FrameCategory item = items.get(position);
        Glide.with(context).load(item.getIconPath())
                .transition(DrawableTransitionOptions.withCrossFade(fadeTransition))
                .into(holder.icon);

        String name = item.getCategoryName();
        try {
            // Example: "hearts" becomes "Hearts". An empty name throws
            // StringIndexOutOfBoundsException and a null one throws NullPointerException. Both are
            // caught, and the name is shown unchanged.
            name = name.substring(0, 1).toUpperCase() + name.substring(1);
        } catch (Exception ignored) {
        }
        holder.label.setText(name);

        // Icon tint, label colour and indicator are written in both branches because holders are
        // recycled, and a reused view would otherwise keep another row's state. SRC_IN replaces
        // the icon's colours with the tint while keeping its transparency, so the icon becomes a
        // single-colour shape.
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

        // A new listener is made on every bind, so it always refers to the holder currently
        // showing this row.
        holder.itemView.setOnClickListener(new TabClickListener(this, holder, 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class TabViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public final AppCompatTextView label;
        public final CardView indicator;

        public TabViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivThumb);
            label = view.findViewById(R.id.tvName);
            indicator = view.findViewById(R.id.cvIndicate);
        }
    }
}
