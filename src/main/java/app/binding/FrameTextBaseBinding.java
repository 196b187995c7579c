/*
 * Abstract base that stores a frame layout and a text view for concrete bindings such as
 * BackgroundBinding, which passes them in after collecting them with mapBindings. It adds no
 * factories or binding logic, and passing zero to ViewDataBinding means no observable fields are
 * tracked.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBaseBinding extends ViewDataBinding  {
	@Nullable
    public static final int defaultFlag = 0;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final FrameLayout frameLayout;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final AppCompatTextView textView;

	public FrameTextBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @Nullable FrameLayout frameLayout, @Nullable AppCompatTextView textView) {
        super(bindingComponent, root, defaultFlag );
		this.frameLayout = frameLayout;
		this.textView = textView;
	}
}
