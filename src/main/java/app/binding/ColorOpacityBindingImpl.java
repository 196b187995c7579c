/*
 * Binds the opacity seek bar's progress callback to a listener supplied through
 * setProgressListener, or through setVariable with id 4. The setter stores the listener, sets
 * dirty flag 1 and requests a rebind. executeBindings later wraps the listener in a reused
 * ProgressChangeWrapper and hands it to SeekBarBindingAdapter. invalidateAll sets flag 2, so the
 * first pass installs whatever listener is present, including none.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.SeekBarBindingAdapter;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

public final class ColorOpacityBindingImpl extends ColorOpacityBinding  {

    /**
     * Puts the color list and the opacity container, both found by id, in slots 2 and 3 of the
     * array that mapBindings fills.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rcColor, 2);
        viewIdMap.put(R.id.llOpacity, 3);
    }
    public ProgressChangeWrapper progressListener;
    public long dirtyFlags;


    public ColorOpacityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the seek bar, and 2 and 3 come from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ColorOpacityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] data) {
        super(bindingComponent, root
            , (RecyclerView) data[2]
            , (AppCompatSeekBar) data[1]);
        // invalidateAll at the end of the constructor overwrites this value.
        dirtyFlags = -1L;
        final LinearLayout linearLayout = (LinearLayout) data[3];
        ((RelativeLayout) data[0]).setTag(null);
        this.opacitySeekBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, so a pending listener flag is dropped. Mask
            // 3 in executeBindings covers flag 2 as well, so the stored listener is still applied.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setProgressListener(SeekBar.OnSeekBarChangeListener progressListener) {
        this.seekBarListener = progressListener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared in one locked step. A setter that runs during this
            // pass therefore marks a fresh rebind instead of being lost.
            this.dirtyFlags = 0;
        }
        ProgressChangeWrapper seekBarListener2 = null;
        SeekBar.OnSeekBarChangeListener seekBarListener1 = this.seekBarListener;
        if ((dirtyFlags & 3) != 0) {
            if (seekBarListener1 != null) {
                // One wrapper is created lazily and kept; later passes only swap its target
                // listener.
                if (this.progressListener == null) {
                    this.progressListener = new ProgressChangeWrapper();
                }
                seekBarListener2 = this.progressListener;
                seekBarListener2.listener = seekBarListener1;
            }
        }
        // When the listener is null, seekBarListener2 stays null and the adapter receives no
        // callback in any slot. This clears whatever progress handling was installed before.
        if ((dirtyFlags & 3) != 0) {
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.opacitySeekBar, null, null, seekBarListener2, null);
        }
    }

    /**
     * Adapts a plain SeekBar listener to SeekBarBindingAdapter.OnProgressChanged, passing only the
     * progress callback through.
     */
    public static final class ProgressChangeWrapper implements SeekBarBindingAdapter.OnProgressChanged {
        /**
         * Assigned in executeBindings before the wrapper is passed to the seek bar, and reassigned
         * on every pass that has a non-null listener.
         */
        public SeekBar.OnSeekBarChangeListener listener;

        @Override
        public final void onProgressChanged(SeekBar p0, int p1, boolean p2) {
            this.listener.onProgressChanged(p0, p1, p2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 is the only variable id this layout takes, the same id setProgressListener passes to
        // notifyPropertyChanged. Any other id returns false.
        if (4 == variableId) {
            setProgressListener((SeekBar.OnSeekBarChangeListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
