/*
 * Abstract base that stores nothing beyond ViewDataBinding itself and tracks zero observed fields;
 * SymbolTextBinding builds on it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RootBaseBinding extends ViewDataBinding  {
	public RootBaseBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0 );
	}
}
