/*
 * Concrete binding for a layout holding one RecyclerView. It finds the list by id through viewIds,
 * hands it to RecyclerBinding and stores itself on the root. It tracks a dirty flag that each
 * executeBindings clears, since the layout has no expressions.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

public final class RecyclerBindingImpl extends RecyclerBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // The list id goes to slot 1; slot 0 is the root layout.
        sparseIntArray.put(R.id.rcKaomoji, 1);
    }

    public RecyclerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Two slots: the root and the one list view.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, null, viewIds));
    }

    private RecyclerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (RecyclerView) bindings[1]);
        // Starts fully dirty; invalidateAll below narrows it to 1 and requests a rebind.
        this.mDirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields exist, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }
}
