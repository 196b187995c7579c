/*
 * Holds the three image views of a colour-list row, found by view id, and keeps the data-binding
 * bookkeeping for a layout that declares no variables. The constructor maps the inflated tree into
 * a slot array, keeps slots 1 to 3, marks the root as bound and asks for a first rebind.
 * executeBindings then only clears the dirty flag, so after that pass hasPendingBindings reports
 * false until invalidateAll is called again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

/**
 * Binds a colour row (row_select_color_list): the swatch, the icon of the "custom" entry and the
 * check shown on the selected colour.
 */
public class RowSelectColorListBinding extends ViewDataBinding {

    /**
     * Gives the slot number under which mapBindings files each view that has an id; slot 0 is
     * taken by the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivColorSwatch, 1);
        viewIdMap.put(R.id.ivCustomColor, 2);
        viewIdMap.put(R.id.ivColorSelected, 3);
    }

    public final AppCompatImageView colorSwatch;
    public final AppCompatImageView customIcon;
    public final AppCompatImageView selectedCheck;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until its first
     * executeBindings. The value 1 is the single "rebind everything" bit, and 0 means up to date.
     */
    public long dirtyFlags = -1L;

    public RowSelectColorListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three views listed in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private RowSelectColorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.colorSwatch = (AppCompatImageView) bindings[1];
        this.customIcon = (AppCompatImageView) bindings[2];
        this.selectedCheck = (AppCompatImageView) bindings[3];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static RowSelectColorListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowSelectColorListBinding>inflateInternal(inflater, R.layout.row_select_color_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock because hasPendingBindings and executeBindings read and clear the
            // flag under the same lock.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
