package app.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with a card and a text view.
 */
public abstract class CardBaseBinding extends ViewDataBinding  {
	@Nullable
    public static final int defaultFlag = 0;
	@NonNull
    public final CardView cardView;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final AppCompatTextView textView;

	/**
	 * Arguments are stored as given; the NonNull fields need non-null views.
	 */
	public CardBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @Nullable CardView cardView, @Nullable AppCompatTextView textView) {
        super(bindingComponent, root, defaultFlag );
		this.cardView = cardView;
		this.textView = textView;
	}
}
