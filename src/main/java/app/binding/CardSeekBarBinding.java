/*
 * Declares the binding type that exposes a card view and a seek bar from an inflated layout,
 * created through androidx data binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout resource, and the shorter overloads fill in
 * the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardSeekBarBinding extends ViewDataBinding {

    public final CardView cardView;
    public final AppCompatSeekBar seekBar;

    public CardSeekBarBinding(Object component, View view, CardView cardView, AppCompatSeekBar seekBar) {
        // Passes 0 as the observable field count, so this binding tracks no observable values.
        super(component, view, 0);
        this.cardView = cardView;
        this.seekBar = seekBar;
    }

    public static final int layoutId = 0;

    public static CardSeekBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSeekBarBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the root's layout params from the file are
        // not applied, and the caller must add the view itself.
        return ViewDataBinding.<CardSeekBarBinding>inflateInternal(inflater, R.layout.row_view_pager_pic_from_gallery, null, false, component);
    }

    public static CardSeekBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CardSeekBarBinding>inflateInternal(inflater, R.layout.row_view_pager_pic_from_gallery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
