/*
 * Declares the typed holder for a theme row layout with five AppCompatImageView fields and static
 * inflate helpers. It has no variables or listeners; ItemImageBindingImpl fills the fields from
 * the inflated views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final AppCompatImageView icon4;
    public final AppCompatImageView icon5;

    public ItemImageBinding(Object obj, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5) {
        // Zero observable local fields are tracked, since this layout binds no data.
        super(obj, view, 0);
        this.icon1 = appCompatImageView;
        this.icon2 = appCompatImageView2;
        this.icon3 = appCompatImageView3;
        this.icon4 = appCompatImageView4;
        this.icon5 = appCompatImageView5;
    }

    /**
     * Uses the default component registered with DataBindingUtil, or null if none was set.
     */
    public static ItemImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemImageBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent and attachToRoot false, so the row comes back detached for the caller
        // to place.
        return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.row_theme_item, null, false, component);
    }

    public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating against a parent, such as a list, gives the row layout parameters from root;
        // attachToRoot decides whether it is added immediately.
        return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.row_theme_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
