/*
 * Abstract base holding one text view for TextOnlyBinding, which passes it from slot 1 of its
 * mapBindings array. The literal zero given to ViewDataBinding means no observed fields are
 * tracked.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding  {
	@NonNull
    @SuppressLint("RestrictedApi")
    public final AppCompatTextView textView;

	public TextBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @Nullable AppCompatTextView textView) {
        super(bindingComponent, root, 0 );
		this.textView = textView;
	}
}
