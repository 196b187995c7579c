/*
 * Declares the typed view holder for the language-selection layout. It exposes thirteen CardView
 * fields, a click listener and a LanguagePickerState selection listener, plus static inflate
 * helpers that hand the layout to the data binding library. Concrete subclasses must implement the
 * two abstract setters, which are the way these listeners reach the bound layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ui.LanguagePickerState;

public abstract class CardsBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;
    /**
     * Both listener fields start null and are meant to be set through the abstract setters below.
     * The click listener is public, while the selection listener is protected and read through
     * getSelectionListener.
     */
    public View.OnClickListener clickListener;
    protected LanguagePickerState selectionListener;
    public final CardView card1;
    public final CardView card10;
    public final CardView card11;
    public final CardView card12;
    public final CardView card13;
    public final CardView card2;
    public final CardView card3;
    public final CardView card4;
    public final CardView card5;
    public final CardView card6;
    public final CardView card7;
    public final CardView card8;
    public final CardView card9;

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setSelectionListener(LanguagePickerState selectionListener);

    public LanguagePickerState getSelectionListener() {
        return selectionListener;
    }

    public CardsBinding(Object obj, View view, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, CardView cardView6, CardView cardView7, CardView cardView8, CardView cardView9, CardView cardView10, CardView cardView11, CardView cardView12, CardView cardView13) {
        // The 13 passed to ViewDataBinding is the number of observable local fields the base class
        // tracks for this layout.
        super(obj, view, 13);
        // Arguments map in order to card1 through card13. The fields above are declared in text
        // order (card1, card10, card11, …), but the constructor is not.
        this.card1 = cardView;
        this.card2 = cardView2;
        this.card3 = cardView3;
        this.card4 = cardView4;
        this.card5 = cardView5;
        this.card6 = cardView6;
        this.card7 = cardView7;
        this.card8 = cardView8;
        this.card9 = cardView9;
        this.card10 = cardView10;
        this.card11 = cardView11;
        this.card12 = cardView12;
        this.card13 = cardView13;
    }

    /**
     * Delegates using the default component from DataBindingUtil, which is null unless one was
     * registered.
     */
    public static CardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardsBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<CardsBinding>inflateInternal(inflater, R.layout.activity_language, null, false, component);
    }

    public static CardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Variant that inflates against a parent, so layout parameters come from root;
        // attachToRoot decides whether the view is added at once.
        return ViewDataBinding.<CardsBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
