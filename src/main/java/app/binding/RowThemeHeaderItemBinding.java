/*
 * Holds the theme-grid header's text view, found by id, and the binding bookkeeping for a layout
 * with no variables. The constructor takes slot 1 from a two-slot array built by mapBindings, tags
 * the root with this binding and requests a first rebind. Later passes only reset the dirty flag,
 * because there is nothing to bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

/**
 * Binds a header row of the theme grid (row_theme_header_item).
 */
public class RowThemeHeaderItemBinding extends ViewDataBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 1 is the header text; slot 0 is left for the root.
        viewIdMap.put(R.id.txtThemeHeader, 1);
    }

    public final AppCompatTextView headerText;
    /**
     * -1 marks the binding as pending before the first executeBindings; 1 is set by invalidateAll
     * and 0 by a finished pass.
     */
    public long dirtyFlags = -1L;

    public RowThemeHeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the one view in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private RowThemeHeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerText = (AppCompatTextView) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which turns dirtyFlags from 1 back to 0.
        invalidateAll();
    }

    public static RowThemeHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates row_theme_header_item and returns its binding through the default component.
        return ViewDataBinding.<RowThemeHeaderItemBinding>inflateInternal(inflater, R.layout.row_theme_header_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No observed fields exist, so a change is never reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock keeps hasPendingBindings consistent with this pass.
            dirtyFlags = 0;
        }
    }
}
