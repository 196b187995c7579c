/*
 * Concrete binding for the theme row. It locates the image views through a static id-to-slot
 * table, passes them to ItemImageBinding, and stores itself on the root view. It also keeps a
 * dirty-flag word that the data binding runtime checks and clears; with no variables, a rebind
 * only resets the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

public final class ItemImageBindingImpl extends ItemImageBinding {
    /**
     * Maps view ids to slots in the array built by mapBindings. Slot 0 is not listed here and
     * holds the root layout.
     */
    public static final SparseIntArray viewIds;
    /**
     * Nonzero means a rebind is pending. Reads and writes synchronize on this.
     */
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
            // No expressions exist, so executing bindings just marks everything clean.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.iv1, 1);
        viewIds.put(R.id.ivABg, 2);
        viewIds.put(R.id.ivA, 3);
        viewIds.put(R.id.ivSelected, 4);
        viewIds.put(R.id.ivPremium, 5);
    }

    public ItemImageBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Six slots: the root at 0 plus the five ids from viewIds at 1 to 5.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, null, viewIds));
    }

    private ItemImageBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are passed in alphabetical id order, so icon1=iv1 (slot 1), icon2=ivA (slot 3),
        // icon3=ivABg (slot 2), icon4=ivPremium (slot 5) and icon5=ivSelected (slot 4).
        super(dataBindingComponent, view, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[4]);
        this.mDirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil find it from the root
        // view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind makes hasPendingBindings report true until
            // executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }
}
