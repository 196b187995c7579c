/*
 * Adapter with one page per int[] in pages, where each page is a six-column RecyclerView grid of
 * code points. onCreateViewHolder builds the grid view in code, and each bind gives it a new
 * SymbolGridAdapter over that page's array. The inner adapter renders each code point as text and,
 * on tap, calls the outer listener field. That field is read only when a cell is tapped, so a
 * listener set after binding still receives taps.
 */
package app.stylish.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The bio composer's symbol pages: one page for each group of code points, shown in a six-column
 * grid; a tap hands the code point to the listener.
 */
public final class ViewUtilsHook extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<int[]> pages;
    public OnSymbolClickListener listener;

    public interface OnSymbolClickListener {
        void onSymbolSelected(int selectedSymbol);
    }

    public ViewUtilsHook(Context context, List<int[]> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The page is a bare RecyclerView with no layout file, wrapped in an anonymous holder
        // because RecyclerView.ViewHolder is abstract.
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        grid.setLayoutManager(new GridLayoutManager(context, 6));
        return new RecyclerView.ViewHolder(grid) {
        };
    }

    /**
     * A recycled page view gets a fresh inner adapter on every bind, so it shows only the new
     * page's symbols.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView) holder.itemView).setAdapter(new SymbolGridAdapter(pages.get(position)));
    }

    private final class SymbolGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int[] symbols;

        SymbolGridAdapter(int[] symbols) {
            this.symbols = symbols;
        }

        @Override
        public int getItemCount() {
            return symbols.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView cell = new TextView(context);
            // This converts 48dp to pixels for the display; at density 3.0 it is 144 px. The width
            // fills the grid column.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Character.toChars gives one char, or a surrogate pair above U+FFFF: 0x1F600 becomes
            // two chars. An invalid code point makes it throw IllegalArgumentException.
            int symbol = symbols[position];
            ((TextView) holder.itemView).setText(new String(Character.toChars(symbol)));
            holder.itemView.setOnClickListener(v -> {
                // Taps made before any listener is set do nothing.
                if (listener != null) {
                    listener.onSymbolSelected(symbol);
                }
            });
        }
    }
}
