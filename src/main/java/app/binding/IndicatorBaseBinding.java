/*
 * Abstract base holding a text view and an indicator view for concrete bindings such as
 * TextIndicatorBinding. The indicator is typed only as View, so any widget can fill that role, and
 * zero is passed to ViewDataBinding as the observed-field count.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IndicatorBaseBinding extends ViewDataBinding  {
	@Nullable
    public static final int defaultFlag = 0;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final AppCompatTextView textView;
	@NonNull
    public final View indicatorView;

	public IndicatorBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @Nullable AppCompatTextView textView, @Nullable View indicatorView) {
        super(bindingComponent, root, defaultFlag );
		this.textView = textView;
		this.indicatorView = indicatorView;
	}
}
