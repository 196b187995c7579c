/*
 * Stands in for the Giphy UI SDK's GiphyGridView (com.giphy.sdk:ui): a grid of the GIFs of its
 * content (a search over the local GIF set, or the recents); a tap reports the GIF to the callback
 * and adds it to the recents.
 */
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.Giphy;
import com.giphy.sdk.ui.pagination.GPHContent;

import java.util.ArrayList;
import java.util.List;

public class GiphyGridView extends FrameLayout {
    private final RecyclerView grid;
    private final List<Media> results = new ArrayList<>();
    private GPHGridCallback callback;
    private GPHContent content;

    public GiphyGridView(Context context) {
        this(context, null);
    }

    public GiphyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        grid.setAdapter(new GifAdapter());
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GPHGridCallback getCallback() {
        return callback;
    }

    public void setCallback(GPHGridCallback callback) {
        this.callback = callback;
    }

    public GPHContent getContent() {
        return content;
    }

    /** Shows the GIFs of the content and reports how many there are. */
    public void setContent(GPHContent content) {
        this.content = content;
        results.clear();
        if (content != null) results.addAll(content.load());
        RecyclerView.Adapter<?> adapter = grid.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        if (callback != null) callback.contentDidUpdate(results.size());
    }

    /** The GIFs shown now. */
    public List<Media> getResults() {
        return new ArrayList<>(results);
    }

    /** Picks the GIF at the position, as a tap on it does. */
    public void selectMedia(int position) {
        Media media = results.get(position);
        Giphy.addRecent(media);
        if (callback != null) callback.didSelectMedia(media);
    }

    private final class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            image.setContentDescription(results.get(position).getTitle());
            Glide.with(image).load(results.get(position).getImages().getDownsizedSmall().getGifUrl()).into(image);
            image.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (at != RecyclerView.NO_POSITION) selectMedia(at);
            });
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
