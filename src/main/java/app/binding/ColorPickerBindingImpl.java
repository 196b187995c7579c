/*
 * Concrete binding for the color picker layout. It locates the wheel and sliders by id, registers
 * itself as the view's binding, and keeps a dirty flag that only records whether a bind pass is
 * pending. With no variables or observables, executeBindings has nothing to apply and just clears
 * the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

import top.defaults.colorpicker.AlphaSliderView;
import top.defaults.colorpicker.BrightnessSliderView;
import top.defaults.colorpicker.ColorWheelView;

public final class ColorPickerBindingImpl extends ColorPickerBinding {

    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is the tagged root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colorWheelView, 1);
        sViewsWithIds.put(R.id.brightnessSliderView, 2);
        sViewsWithIds.put(R.id.alphaSliderView, 3);
    }

    public ColorPickerBindingImpl(androidx.databinding.DataBindingComponent component,
                                  View view
    ) {
        // Four slots: the root at 0, plus the three views listed in sViewsWithIds at 1 to 3.
        this(component, view, mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private ColorPickerBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bind) {
        super(component, view, (AlphaSliderView) bind[3], (BrightnessSliderView) bind[2], (ColorWheelView) bind[1]);
        ((RelativeLayout) bind[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding return it for
        // this root view.
        view.setTag(R.id.dataBinding, this);
        // Sets the flag so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object component, int state) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }
}
