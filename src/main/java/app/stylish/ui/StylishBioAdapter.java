/*
 * RecyclerView adapter listing bio texts. Each row shows an item's status text and wires share,
 * edit and copy buttons, plus row tap and long press, to listener objects. Those listeners reach
 * back through the adapter's public handler fields and cast them to the bio activity's action
 * classes, so the fields must be set before rows are used. Rows are inflated from row_bio into
 * BioViewHolder and bound by position.
 */
package app.stylish.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.StatusResponse.BioDetailResponse;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.ButtonStyler;

import java.util.ArrayList;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

public final class StylishBioAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<BioDetailResponse> items;
    /**
     * Assigned from outside after construction. Each listener casts its handler to one specific
     * activity action class, so another type fails when that button is pressed.
     */
    public CopyHandler copyHandler;
    public CopyLongHandler copyLongHandler;
    public EditHandler editHandler;
    public SaveHandler saveHandler;
    public ShareHandler shareHandler;

    /**
     * Marker interfaces with no methods. They only type the handler fields, and the listeners cast
     * them to concrete classes to reach the activity.
     */
    public interface CopyHandler {
    }

    public interface CopyLongHandler {
    }

    public interface EditHandler {
    }

    public interface SaveHandler {
    }

    public interface ShareHandler {
    }

    /**
     * Caches the row's views, looked up once per inflated row rather than on every bind.
     */
    public final class BioViewHolder extends RecyclerView.ViewHolder {
        public final ImageView 
      copyButton;
        public final FrameLayout mainLayout;
        public final TextView previewText;
        public final ImageView 
      
       shareButton;
        public final ImageView editButton;

        public BioViewHolder(View itemView) {
            super(itemView);
            
         this.previewText = (TextView) itemView.findViewById(com.dorvivio.android.font.simprosys.stylishfonts.R.id.txtPreview);
            this.shareButton = (ImageView) itemView.findViewById(com.dorvivio.android.font.simprosys.stylishfonts.R.id.imgShare);
            this.editButton = (ImageView) itemView.findViewById(com.dorvivio.android.font.simprosys.stylishfonts.R.id.imgEdit);
            this.copyButton = (ImageView) itemView.findViewById(com.dorvivio.android.font.simprosys.stylishfonts.R.id.imgCopy);
            this.mainLayout = (FrameLayout) itemView.findViewById(com.dorvivio.android.font.simprosys.stylishfonts.R.id.relMain);
        }
    }

    
public StylishBioAdapter(Context context, ArrayList<BioDetailResponse> items) {
        this.context = context;
        this.items = items;
        context.getResources().getString(R.string.app_name);
    }

    @Override 
public final int getItemCount() {
        return items.size();
    }

    /**
     * Runs again whenever a holder is recycled for another position. New listeners replace the old
     * ones, and because they read previewText at click time, they act on the text set here.
     */
    @Override 
public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BioViewHolder bioHolder = (BioViewHolder) holder;
        String value = this.items.get(position).getStatusText();
        bioHolder.previewText.setText(value);
        bioHolder.shareButton.setOnClickListener(new ShareClickListener(this, position, bioHolder));
        ButtonStyler.style((View) bioHolder.shareButton);
        bioHolder.editButton.setOnClickListener(new EditClickListener(this, position, bioHolder));
        bioHolder.copyButton.setOnClickListener(new CopyClickListener(this, position, bioHolder));
        bioHolder.itemView.setOnClickListener(new ItemClickListener(this, position, bioHolder));
        bioHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position, bioHolder));
    }

    @Override 
public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(this.context).inflate(com.dorvivio.android.font.simprosys.stylishfonts.R.layout.row_bio, parent, false);
        return new BioViewHolder(view);
    }
}
