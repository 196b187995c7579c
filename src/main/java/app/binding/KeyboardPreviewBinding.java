/*
 * Declares the binding for the keyboard theme screen: two cards, five image views, a keyboard
 * preview, a control row, two recycler lists, five relative layouts, a toolbar and four divider
 * views, all passed in through the constructor. Two variables, a click listener and a
 * ThreeStateHolder view model, are set through abstract setters. KeyboardPreviewBindingImpl turns
 * the holder's three observable booleans into the visibility of rows and dividers, and attaches
 * the click listener to several views. Every inflate overload loads the same layout through
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.StylishLatinKeyboardViewPreview;

import state.ThreeStateHolder;

public abstract class KeyboardPreviewBinding extends ViewDataBinding {

    /**
     * Read by the implementation's executeBindings; it stays null until setClickListener runs.
     */
    public View.OnClickListener clickListener;
    /**
     * The implementation reads its first, second and third fields as ObservableBoolean. A null
     * holder gives false for all three, so rlFirst and rlSecond become GONE and the first three
     * dividers become INVISIBLE.
     */
    public ThreeStateHolder viewModel;
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final ImageView backgroundImage;
    public final ImageView backgroundOverlayImage;
    public final AppCompatImageView imageFirst;
    public final AppCompatImageView imageSecond;
    public final AppCompatImageView imageThird;
    public final AppCompatImageView imageFourth;
    public final AppCompatImageView imageFifth;
    public final StylishLatinKeyboardViewPreview keyboardPreview;
    public final LinearLayout controlLayout;
    public final RecyclerView themeList;
    public final RecyclerView keyboardFontsList;
    public final RelativeLayout rlFirst;
    public final RelativeLayout rlSecond;
    public final RelativeLayout rlThird;
    public final RelativeLayout rlFourth;
    public final RelativeLayout rlFifth;
    public final MaterialToolbar toolbar;
    public final View dividerFirst;
    public final View dividerSecond;
    public final View dividerThird;
    public final View dividerFourth;

    public KeyboardPreviewBinding(Object component, View view, CardView cardFirst, CardView cardSecond, ImageView backgroundImage, ImageView backgroundOverlayImage, AppCompatImageView imageFirst, AppCompatImageView imageSecond, AppCompatImageView imageThird, AppCompatImageView imageFourth, AppCompatImageView imageFifth, StylishLatinKeyboardViewPreview keyboardPreview, LinearLayout controlLayout, RecyclerView themeList, RecyclerView keyboardFontsList, RelativeLayout rlFirst, RelativeLayout rlSecond, RelativeLayout rlThird, RelativeLayout rlFourth, RelativeLayout rlFifth, MaterialToolbar toolbar, View dividerFirst, View dividerSecond, View dividerThird, View dividerFourth) {
        // Three observable local fields, one per ObservableBoolean of ThreeStateHolder, registered
        // as ids 0, 1 and 2 in the implementation.
        super(component, view, 3);
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.backgroundImage = backgroundImage;
        this.backgroundOverlayImage = backgroundOverlayImage;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.keyboardPreview = keyboardPreview;
        this.controlLayout = controlLayout;
        this.themeList = themeList;
        this.keyboardFontsList = keyboardFontsList;
        this.rlFirst = rlFirst;
        this.rlSecond = rlSecond;
        this.rlThird = rlThird;
        this.rlFourth = rlFourth;
        this.rlFifth = rlFifth;
        this.toolbar = toolbar;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.dividerThird = dividerThird;
        this.dividerFourth = dividerFourth;
    }

    public static final int layoutId = 0;

    /**
     * In the implementation this stores the listener and schedules a rebind that attaches it to
     * eight views.
     */
    public abstract void setClickListener(View.OnClickListener viewListener);

    /**
     * In the implementation this stores the holder and marks it dirty, so the next bind pass
     * registers and reads its three observables.
     */
    public abstract void setViewModel(ThreeStateHolder viewModel);

    public static KeyboardPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static KeyboardPreviewBinding inflate(LayoutInflater inflater, Object component) {
        // Passing null as parent means the root layout params from the file are not applied until
        // the caller adds the view.
        return ViewDataBinding.<KeyboardPreviewBinding>inflateInternal(inflater, R.layout.activity_theme, null, false, component);
    }

    public static KeyboardPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<KeyboardPreviewBinding>inflateInternal(inflater, R.layout.activity_theme, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
