/*
 * Concrete binding for the three-panel seek bar control. It turns the integer in
 * ObservableHolder.value into which of three icons is passed as selected to
 * ViewStyler.setRadioImage and whether two inner panels are shown. It also sets one click listener
 * on the three panels and forwards progress changes from both seek bars to the bound listener.
 * Setters OR bits into dirtyFlags (0x1 observable, 0x2 click listener, 0x4 seek bar listener, 0x8
 * view model, 0x10 full invalidation), and executeBindings applies only the groups whose masks
 * match.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

import androidx.databinding.adapters.SeekBarBindingAdapter;
import app.task.ObservableHolder;
import app.keyboard.ui.ViewStyler;

public final class SeekBarPanelBindingImpl extends SeekBarPanelBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Created the first time it is needed and then reused, so later passes just swap its listener.
     */
    public SeekBarListener seekBarListenerHolder;
    public long dirtyFlags = -1L;

    // Forwards progress changes to the bound seek bar listener.
    public static final class SeekBarListener implements SeekBarBindingAdapter.OnProgressChanged {
        /**
         * Assigned in executeBindings just before the holder is handed to the seek bars, and only
         * when a listener exists.
         */
        public SeekBar.OnSeekBarChangeListener listener;

        @Override
        public final void onProgressChanged(SeekBar seekBar, int index, boolean state) {
            // Only progress changes go through; the wrapped listener's start and stop tracking
            // callbacks are not called along this path.
            listener.onProgressChanged(seekBar, index, state);
        }
    }

    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final LinearLayout panelOne;
    public final LinearLayout panelTwo;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only one id lookup, into slot 11; slots 0 to 10 come from tagged views, with 0 being the
        // root.
        sViewsWithIds.put(R.id.leySelect, 11);
    }

    public SeekBarPanelBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 12, null, sViewsWithIds));
    }

    private SeekBarPanelBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bind) {
        // Mapping is by position: leftPanel is slot 3, centerPanel 5, rightPanel 1, leftSeekBar 10
        // and rightSeekBar 8.
        super(component, view, (LinearLayout) bind[3], (LinearLayout) bind[5], (LinearLayout) bind[1], (AppCompatSeekBar) bind[10], (AppCompatSeekBar) bind[8]);
        LinearLayout linearLayout = (LinearLayout) bind[11];
        leftPanel.setTag(null);
        centerPanel.setTag(null);
        rightPanel.setTag(null);
        ((RelativeLayout) bind[0]).setTag(null);
        // The icons and inner panels are declared only in this class: the icons come from slots 2,
        // 4 and 6, the panels from 7 and 9.
        iconOne = (AppCompatImageView) bind[2];
        iconOne.setTag(null);
        iconTwo = (AppCompatImageView) bind[4];
        iconTwo.setTag(null);
        iconThree = (AppCompatImageView) bind[6];
        iconThree.setTag(null);
        panelOne = (LinearLayout) bind[7];
        panelOne.setTag(null);
        panelTwo = (LinearLayout) bind[9];
        panelTwo.setTag(null);
        leftSeekBar.setTag(null);
        rightSeekBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Starts with 0x10, which is present in every mask, so the first pass applies all groups.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object component, int state) {
        androidx.databinding.ObservableInt holder;
        switch (index) {
            case 0:
                holder = (androidx.databinding.ObservableInt) component;
                // Only state 0, the whole-value change that ObservableInt.set reports, marks bit
                // 0x1.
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
    public final void setClickListener(View.OnClickListener viewListener) {
        this.clickListener = viewListener;
        synchronized (this) {
            dirtyFlags |= 0x02;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setSeekBarListener(SeekBar.OnSeekBarChangeListener seekBarListener) {
        this.seekBarListener = seekBarListener;
        synchronized (this) {
            dirtyFlags |= 0x04;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setViewModel(ObservableHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x08;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        SeekBar.OnSeekBarChangeListener seekBarListener = this.seekBarListener;
        ObservableHolder viewModel = this.viewModel;
        androidx.databinding.ObservableInt state = null;
        SeekBarListener value = null;
        // 0x14 means the seek bar listener changed or a full invalidation.
        long value_1 = dirtyFlags & 0x14;
        // With a null listener, value stays null, and the adapter call below then clears the seek
        // bars' change listener.
        if (value_1 != 0 && seekBarListener != null) {
            value = this.seekBarListenerHolder;
            if (value == null) {
                value = new SeekBarListener();
                this.seekBarListenerHolder = value;
            }
            value.listener = seekBarListener;
        }
        long value_2 = dirtyFlags & 0x19;
        boolean state_1 = false;
        int state_2 = 0;
        boolean state_3 = false;
        boolean state_4 = false;
        int bind = 0;
        if (value_2 != 0) {
            if (viewModel != null) {
                state = (androidx.databinding.ObservableInt) viewModel.value;
            }
            updateRegistration(0, state);
            if (state != null) {
                // A null holder or value leaves bind at 0, so no icon is selected.
                bind = state.get();
            }
            state_4 = bind == 1;
            state_1 = bind == 3;
            state_3 = bind == 2;
            if (value_2 != 0) {
                dirtyFlags |= state_4 ? 0x100 : 0x80;
            }
            if ((dirtyFlags & 0x19) != 0L) {
                dirtyFlags |= state_1 ? 0x40 : 0x20;
            }
            // Example: value 1 gives panelOne VISIBLE (0) and panelTwo VISIBLE. Value 3 gives
            // panelOne GONE (8) and panelTwo GONE. Value 2 or 0 gives panelOne GONE and panelTwo
            // VISIBLE.
            int value_4 = state_4 ? 0 : 8;
            int value_5 = state_1 ? 8 : 0;
            state_2 = value_4;
            // bind is reused here: it no longer holds the read value but panelTwo's visibility.
            bind = value_5;
        }
        // 0x12 means the click listener changed or a full invalidation; the same listener goes to
        // all three panels.
        if ((dirtyFlags & 0x12) != 0L) {
            leftPanel.setOnClickListener(clickListener);
            centerPanel.setOnClickListener(clickListener);
            rightPanel.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19) != 0L) {
            // Exactly one of the three flags is true for values 1, 2 or 3, and none for any other
            // value.
            ViewStyler.setRadioImage(iconOne, state_4);
            ViewStyler.setRadioImage(iconTwo, state_3);
            ViewStyler.setRadioImage(iconThree, state_1);
            panelOne.setVisibility(state_2);
            panelTwo.setVisibility(bind);
        }
        if ((dirtyFlags & 0x14) != 0L) {
            // Both seek bars share the one holder; the SeekBar argument in onProgressChanged tells
            // them apart.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(leftSeekBar, null, null, value, null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(rightSeekBar, null, null, value, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (4 == variableId) {
            setSeekBarListener((SeekBar.OnSeekBarChangeListener) variable);
        } else if (5 == variableId) {
            setViewModel((ObservableHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
