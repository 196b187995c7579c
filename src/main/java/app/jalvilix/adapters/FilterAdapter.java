/*
 * Fills a horizontal list of filter previews. Each row shows one ThumbnailItem image, except row
 * 0, which shows whatever defaultBitmap holds at bind time. A selection overlay appears only on
 * the row whose index equals selectedPosition. Clicks go to a DispatchClickListener built with
 * this adapter, the holder and the code 2. selectedPosition, defaultBitmap and listener are public
 * and set from outside, so the overlay moves only after selectedPosition changes and the rows are
 * rebound.
 */
package app.jalvilix.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zomato.photofilters.utils.ThumbnailItem;
import app.colorpicker.pager.DispatchClickListener;

import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity;

import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public final Context context;
    public final List<ThumbnailItem> items;
    public final DrawableCrossFadeFactory fadeTransition;

    public FilterAdapter(JalviLixEditorActivity jalviLixEditorActivity, List<ThumbnailItem> list) {
        this.context = jalviLixEditorActivity;
        this.items = list;
        // One 300 ms cross-fade factory is built once and shared by every bind. With cross-fade
        // enabled, the previous drawable fades out while the new one fades in.
        this.fadeTransition = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder filterViewHolder, int i) {
        // The cast requires the card's parent to be a RelativeLayout. Holder views are recycled,
        // so the margin is written on every bind: only the last row gets the 10dp trailing margin,
        // and a view reused for another row drops back to 0. Both the end margin and rightMargin
        // are written.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) filterViewHolder.cardView.getLayoutParams();
        if (i == items.size() - 1) {
            layoutParams.setMarginEnd(Utility.dpToPx(10));
            layoutParams.rightMargin = Utility.dpToPx(10);
        } else {
            layoutParams.setMarginEnd(0);
            layoutParams.rightMargin = 0;
        }
        ThumbnailItem effectItem = this.items.get(i);

        DrawableCrossFadeFactory fadeTransition = this.fadeTransition;
        Context context = this.context;
        AppCompatImageView appCompatImageView = filterViewHolder.filterImage;
        // The first entry previews the unfiltered image
        if (i == 0) {
            // Both loads turn disk caching off, so these in-memory previews are not written to
            // Glide's disk cache.
            Glide.with(context).load(this.defaultBitmap).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).transition(DrawableTransitionOptions.withCrossFade(fadeTransition)).into(appCompatImageView);

        } else {
            Glide.with(context).load(effectItem.image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).transition(DrawableTransitionOptions.withCrossFade(fadeTransition)).into(appCompatImageView);

        }
        // Since selectedPosition starts at 0, the first row begins selected. Every other row hides
        // the overlay with GONE, so it takes no space.
        filterViewHolder.selectedOverlay.setVisibility(this.selectedPosition != i ? View.GONE : View.VISIBLE);
        filterViewHolder.itemView.setOnClickListener(new DispatchClickListener(this, filterViewHolder, 2));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public ItemSelectListener listener;
    public int selectedPosition = 0;
    public Bitmap defaultBitmap;

    /**
     * Looks up the card, image and overlay once per inflated row, so binds reuse them.
     */
    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final AppCompatImageView filterImage;
        public final FrameLayout selectedOverlay;

        public FilterViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.cardView);
            this.filterImage = view.findViewById(R.id.ivFilter);
            this.selectedOverlay = view.findViewById(R.id.flSelected);
        }

    }
}
