/*
 * Abstract base exposing a single recycler view, with static factories that inflate
 * row_view_pager_select_color through the data binding library. ColorListBinding is a concrete
 * subclass that fills the recycler from slot 1 of its mapBindings array. Each factory returns
 * whichever binding class the library's mapper pairs with that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding  {
	@Nullable
    public static final int defaultFlag = 0;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final RecyclerView recyclerView;

	public RecyclerBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @Nullable RecyclerView recyclerView) {
        super(bindingComponent, root, defaultFlag );
		this.recyclerView = recyclerView;
	}

    /**
     * Shortcut for the two-argument form with the default component.
     */
    public static RecyclerBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerBaseBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<RecyclerBaseBinding>inflateInternal(inflater, R.layout.row_view_pager_select_color, null, false, component);
    }

    public static RecyclerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when false, root only
        // supplies layout params.
        return ViewDataBinding.<RecyclerBaseBinding>inflateInternal(inflater, R.layout.row_view_pager_select_color, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
