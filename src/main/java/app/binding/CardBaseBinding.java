/*
 * Abstract base for a binding that exposes a card view and a text view, with static factories that
 * inflate the row_keypad_gif_tab layout through the data binding library. The object returned is
 * whichever concrete class the library's mapper pairs with that layout, cast to this type.
 * Subclasses supply executeBindings and the rest of the ViewDataBinding contract.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding  {
	/**
	 * Passed to ViewDataBinding as its observed-field count, so zero observable fields are
	 * tracked.
	 */
	@Nullable
    public static final int defaultFlag = 0;
	@NonNull
    public final CardView cardView;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final AppCompatTextView textView;

	public CardBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @Nullable CardView cardView, @Nullable AppCompatTextView textView) {
        super(bindingComponent, root, defaultFlag );
		this.cardView = cardView;
		this.textView = textView;
	}

    /**
     * Uses the library's default component and otherwise behaves like the two-argument form.
     */
    public static CardBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardBaseBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and attachToRoot false, the inflated root comes back detached, and no
        // layout params are generated for it from a parent.
        return ViewDataBinding.<CardBaseBinding>inflateInternal(inflater, R.layout.row_keypad_gif_tab, null, false, component);
    }

    public static CardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CardBaseBinding>inflateInternal(inflater, R.layout.row_keypad_gif_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
