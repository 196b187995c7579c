/*
 * Abstract base holding one recycler view for SymbolListBinding, which passes it in from slot 1 of
 * its mapBindings array. It offers no inflate factories, and zero observed fields are tracked.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SymbolListBaseBinding extends ViewDataBinding  {
	@Nullable
    public static final int defaultFlag = 0;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final RecyclerView recyclerView;

	public SymbolListBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @Nullable RecyclerView recyclerView) {
        super(bindingComponent, root, defaultFlag );
		this.recyclerView = recyclerView;
	}
}
