/*
 * Lists frame stickers as 48dp thumbnails and adds a chosen one to the editor's sticker view.
 * Binding loads each FrameItem's image with Glide and attaches an ItemClickListener built with
 * this adapter, the holder and the bound position. StickerLoadTask performs the add. It shows the
 * row's loading view and fetches the full bitmap in the background. On the main thread it redraws
 * items whose frame position is "1" or "2" to the activity's stickerSize, wraps the result in a
 * BorderSticker, places it and marks the activity as edited. The listener must be a
 * GalleryResultListener for the task to reach the activity.
 */
package app.jalvilix.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.colorpicker.pager.ItemClickListener;
import model.FrameItem;
import stickers.BorderSticker;

import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.GalleryResultListener;
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity;

import java.util.ArrayList;

public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    public final Context context;
    public final ArrayList<FrameItem> stickers;
    public StickerListener listener;
    public StickerLoadTask loadTask;
    public final int thumbnailSize;
    public interface StickerListener {
    }

    public StickerAdapter(JalviLixEditorActivity context, ArrayList<FrameItem> stickers) {
        this.context = context;
        this.stickers = stickers;
        // Thumbnail edge in pixels, computed once and requested from Glide for every row.
        this.thumbnailSize = Utility.dpToPx(48);
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_row, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        Glide.with(this.context).load(stickers.get(position).getImage()).override(thumbnailSize, thumbnailSize).into(holder.thumb);
        // The position is captured when the row is bound, not read from the holder at click time.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView thumb;
        public final FrameLayout loadingView;

        public StickerViewHolder(View view) {
            super(view);
            CardView baseCard = view.findViewById(R.id.cvBase);
            thumb = view.findViewById(R.id.ivThumb);
            loadingView = view.findViewById(R.id.flLoad);
        }
    }

    /**
     * position indexes stickers only when the task finishes, so the list must still hold that
     * entry by then. bitmap is written in the background and read afterwards on the main thread.
     */
    public final class StickerLoadTask extends AsyncTask<Void, Integer, Void> {
        public Bitmap bitmap;
        public final String url;
        public final FrameLayout loadingView;
        public final int position;

        public StickerLoadTask(FrameLayout loadingView, String url, int position) {
            this.loadingView = loadingView;
            this.url = url;
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Blocks until Glide returns the full-size bitmap, which is why it runs off the
                // main thread. On failure the stack trace is printed and bitmap stays null, so
                // nothing is added.
                bitmap = Glide.with(context).asBitmap().load(url).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The cast throws ClassCastException if the listener is any other StickerListener.
            if (bitmap != null && listener != null) {
                JalviLixEditorActivity activity = ((GalleryResultListener) listener).activity;
                FrameItem sticker = stickers.get(position);
                Bitmap stickerBitmap = bitmap;
                // Border stickers are redrawn to fit the editor's sticker size
                if (sticker.getFramePosition().equals("1") || sticker.getFramePosition().equals("2")) {
                    int maxSize = activity.stickerSize;
                    float widthRatio = stickerBitmap.getWidth() / (float) maxSize;
                    float heightRatio = stickerBitmap.getHeight() / (float) maxSize;

                    int newWidth, newHeight;
                    // Example with stickerSize 500: a 1000x500 bitmap gives ratios 2 and 1, so the
                    // width becomes 500 and the height 500/1000*500 = 250. A 100x400 bitmap gives
                    // ratios 0.25 and 0.8, so the height becomes 500 and the width 125. Smaller
                    // bitmaps are enlarged the same way, so the longer side always ends at
                    // stickerSize. Equal ratios take the width branch.
                    if (widthRatio >= heightRatio) {
                        newWidth = maxSize;
                        newHeight = (int) (maxSize / (float) stickerBitmap.getWidth() * stickerBitmap.getHeight());
                    } else {
                        newHeight = maxSize;
                        newWidth = (int) (maxSize / (float) stickerBitmap.getHeight() * stickerBitmap.getWidth());
                    }

                    Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                    float scaleX = newWidth / (float) stickerBitmap.getWidth();
                    float scaleY = newHeight / (float) stickerBitmap.getHeight();
                    float pivotX = newWidth / 2.0f;
                    float pivotY = newHeight / 2.0f;
                    Matrix matrix = new Matrix();
                    // Scaling about the new centre, while drawing the source centred on that same
                    // point, maps the source's edges onto the new bitmap's edges. For example, a
                    // 1000x500 source drawn at (-250,-125) and scaled by 0.5 about (250,125) lands
                    // exactly on (0,0)-(500,250). FILTER_BITMAP_FLAG smooths the resampling.
                    matrix.setScale(scaleX, scaleY, pivotX, pivotY);
                    Canvas canvas = new Canvas(scaledBitmap);
                    canvas.setMatrix(matrix);
                    canvas.drawBitmap(stickerBitmap, pivotX - (stickerBitmap.getWidth() / 2.0f),
                            pivotY - (stickerBitmap.getHeight() / 2.0f),
                            new Paint(Paint.FILTER_BITMAP_FLAG));
                    stickerBitmap = scaledBitmap;
                }

                BorderSticker borderSticker = new BorderSticker(new BitmapDrawable(activity.getResources(), stickerBitmap));
                // stickerType is set only for "1" and "2". Other items keep BorderSticker's
                // default.
                if (sticker.getFramePosition().equals("1")) {
                    borderSticker.stickerType = 1;
                } else if (sticker.getFramePosition().equals("2")) {
                    borderSticker.stickerType = 2;
                }

                int displayWidth, displayHeight;
                int stickerWidth = stickerBitmap.getWidth();
                int stickerHeight = stickerBitmap.getHeight();

                // Both branches come out at the bitmap's own size, so the sticker is placed at its
                // pixel size. For example, 500x250 gives a width of 500 and a height of
                // 250*500/500 = 250.
                if (stickerWidth > stickerHeight) {
                    displayWidth = stickerBitmap.getWidth();
                    displayHeight = stickerHeight * displayWidth / stickerBitmap.getWidth();
                } else {
                    displayHeight = stickerBitmap.getHeight();
                    displayWidth = stickerWidth * displayHeight / stickerBitmap.getHeight();
                }

                activity.stickerView.addSticker(borderSticker, displayWidth, displayHeight,
                        stickerBitmap.getWidth(), stickerBitmap.getHeight());

                activity.saveButton.setTag("1");
                activity.isEdited = true;
            }

            loadingView.setVisibility(View.GONE);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            try {
                loadingView.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }
    }
}
