/*
 * Concrete progress binding that shows or hides the container from the ObservableBoolean in
 * StateHolder.value. setViewModel and the observable callback OR bits into dirtyFlags (0x1
 * observable, 0x2 view model, 0x4 full invalidation) and request a rebind. executeBindings takes
 * and clears the flags under the lock and, when any of the three bits is set, re-reads the boolean
 * and applies VISIBLE or GONE.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

import progress.StateHolder;

public final class ProgressBindingImpl extends ProgressBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // The message text view is found by id into slot 1; slot 0 is the tagged root, which is
        // the container.
        sViewsWithIds.put(R.id.tvProgressMsg, 1);
    }

    public ProgressBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 2, null, sViewsWithIds));
    }

    private ProgressBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bind) {
        super(component, view, (LinearLayout) bind[0]);
        AppCompatTextView tvProgressMsg = (AppCompatTextView) bind[1];
        this.progressContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Starts with 0x4, so the first pass reads the holder and sets the container visibility.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object component, int state) {
        androidx.databinding.ObservableBoolean holder;
        switch (index) {
            case 0:
                holder = (androidx.databinding.ObservableBoolean) component;
                // State 0 is what ObservableBoolean.set reports; only that state marks bit 0x1 and
                // asks for a rebind.
                switch (state) {
                    case 0:
                        synchronized (this) {
                            dirtyFlags |= 0x01;
                        }
                        return true;
                }
                break;
        }
        return false;
    }


    @Override
    public final void setViewModel(StateHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // Property id 5, the only id that setVariable accepts.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StateHolder viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean value = null;
        boolean value_1 = false;
        int value_2 = 0;
        // Mask 7 covers all three bits, so any change re-evaluates visibility.
        long value_3 = dirtyFlags & 7;
        if (value_3 != 0) {
            if (viewModel != null) {
                value = (androidx.databinding.ObservableBoolean) viewModel.value;
            }
            // Registers the observable as local field 0; a null holder or value unregisters it and
            // leaves value_1 false.
            updateRegistration(0, value);
            if (value != null) {
                value_1 = value.get();
            }
            if (value_3 != 0) {
                if (value_1) {
                    dirtyFlags |= 0x10;
                } else {
                    dirtyFlags |= 0x08;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. Example: value.set(false) sets bit 0x1, and
            // the next pass reads false and hides the container.
            value_2 = value_1 ? 0 : 8;
        }
        if ((dirtyFlags & 7) != 0) {
            this.progressContainer.setVisibility(value_2);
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
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((StateHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
