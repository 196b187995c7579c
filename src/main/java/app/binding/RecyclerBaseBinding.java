package app.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout that holds only one RecyclerView.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding  {
	@Nullable
    public static final int defaultFlag = 0;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final RecyclerView recyclerView;

	public RecyclerBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @Nullable RecyclerView recyclerView) {
        super(bindingComponent, root, defaultFlag );
		// Assigned as given; a null here breaks the NonNull promise on the field.
		this.recyclerView = recyclerView;
	}
}
