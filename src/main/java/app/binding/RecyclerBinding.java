/*
 * Declares a typed view holder with a single RecyclerView field; RecyclerBindingImpl supplies the
 * concrete binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;
    public final RecyclerView recyclerView;

    public RecyclerBinding(Object obj, View view, RecyclerView recyclerView) {
        // No observable local fields are tracked.
        super(obj, view, 0);
        this.recyclerView = recyclerView;
    }
}
