/*
 * Lists image stickers as 48dp thumbnails and adds a chosen image to the editor's sticker view.
 * Binding loads each ImageItem's image through Glide and attaches a ClickHandler built with the
 * code 2, this adapter and the holder. ImageLoadTask does the add. It shows the row's loading view
 * and fetches the full bitmap off the main thread. Back on the main thread it wraps the bitmap in
 * a BorderSticker sized to 110dp on its longer side, places it and marks the activity as edited.
 * The listener must be an ActivityResultListener for the task to reach the activity.
 */
package app.jalvilix.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.colorpicker.pager.ClickHandler;
import model.ImageItem;
import stickers.BorderSticker;

import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ActivityResultListener;
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity;

import java.util.ArrayList;

public final class ImageStickerAdapter extends RecyclerView.Adapter<ImageStickerAdapter.ImageViewHolder> {
    public final Context context;
    public final ArrayList<ImageItem> images;
    public final int thumbnailSize;
    public ImageStickerListener listener;

    public ImageStickerAdapter(JalviLixEditorActivity activity, ArrayList<ImageItem> images) {
        this.context = activity;
        this.images = images;
        // Thumbnail edge in pixels, computed once. Each bind asks Glide for a square image of this
        // size rather than the full picture.
        this.thumbnailSize = Utility.dpToPx(48);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Glide.with(context).load(images.get(position).getImage())
                .override(thumbnailSize, thumbnailSize)
                .into(holder.image);
        holder.itemView.setOnClickListener(new ClickHandler(2, this, holder));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public interface ImageStickerListener {
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;
        public final FrameLayout loadingView;

        public ImageViewHolder(View view) {
            super(view);
            RelativeLayout baseLayout = view.findViewById(R.id.rlBase);
            CardView baseCard = view.findViewById(R.id.cvBase);
            image = view.findViewById(R.id.ivThumb);
            loadingView = view.findViewById(R.id.flLoad);
        }
    }

    /**
     * The bitmap field is written in doInBackground and read in onPostExecute, which AsyncTask
     * runs afterwards on the main thread.
     */
    public final class ImageLoadTask extends AsyncTask<Void, Integer, Void> {
        public final String url;
        public final FrameLayout loadingView;
        public Bitmap bitmap;

        public ImageLoadTask(FrameLayout loadingView, String url) {
            this.loadingView = loadingView;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // submit().get() blocks until Glide delivers the full-size bitmap, which is why it
                // runs here and not on the main thread. Any failure is printed and leaves bitmap
                // null, so onPostExecute adds nothing but still hides the loading view.
                bitmap = Glide.with(context).asBitmap().load(url).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Nothing is added without both a loaded bitmap and a listener. The cast below throws
            // ClassCastException if the listener is any other ImageStickerListener.
            if (bitmap != null && listener != null) {
                JalviLixEditorActivity activity = ((ActivityResultListener) listener).activity;
                BorderSticker borderSticker = new BorderSticker(new BitmapDrawable(activity.getResources(), bitmap));

                // Fit the longer side to 110dp, keeping the aspect ratio
                int displayWidth, displayHeight;
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();

                // Example: a 400x200 bitmap takes the first branch, getting a width of 110dp and a
                // height of 200*width/400, half of that. A square image takes the else branch and
                // gets 110dp on both sides. Integer division truncates the derived side.
                if (imageWidth > imageHeight) {
                    displayWidth = Utility.dpToPx(110);
                    displayHeight = imageHeight * displayWidth / bitmap.getWidth();
                } else {
                    displayHeight = Utility.dpToPx(110);
                    displayWidth = imageWidth * displayHeight / bitmap.getHeight();
                }

                // Both the display size and the bitmap's own pixel size are passed to the sticker
                // view.
                activity.stickerView.addSticker(borderSticker, displayWidth, displayHeight,
                        bitmap.getWidth(), bitmap.getHeight());

                // Tags the save button with "1" and sets isEdited so the editor records that the
                // image changed.
                activity.saveButton.setTag("1");
                activity.isEdited = true;
            }

            // Runs on both paths, so the spinner is hidden whether or not a sticker was added.
            loadingView.setVisibility(View.GONE);
        }
    }
}
