/*
 * Declares the binding for a three-panel control with two seek bars, taking a click listener, a
 * seek bar listener and an ObservableHolder view model through abstract setters. The view model is
 * protected and read back through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import app.task.ObservableHolder;

public abstract class SeekBarPanelBinding extends ViewDataBinding {

    public View.OnClickListener clickListener;
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    protected ObservableHolder viewModel;
    public final LinearLayout leftPanel;
    public final LinearLayout centerPanel;
    public final LinearLayout rightPanel;
    public final AppCompatSeekBar leftSeekBar;
    public final AppCompatSeekBar rightSeekBar;

    public SeekBarPanelBinding(Object component, View view, LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel, AppCompatSeekBar leftSeekBar, AppCompatSeekBar rightSeekBar) {
        // One observable local field: the holder's ObservableInt value in the implementation.
        super(component, view, 1);
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.leftSeekBar = leftSeekBar;
        this.rightSeekBar = rightSeekBar;
    }

    public static final int layoutId = 0;

    public abstract void setClickListener(View.OnClickListener viewListener);

    public abstract void setSeekBarListener(SeekBar.OnSeekBarChangeListener seekBarListener);

    public abstract void setViewModel(ObservableHolder viewModel);

    /**
     * Returns the last holder stored by setViewModel, or null before any has been set.
     */
    public ObservableHolder getViewModel() {
        return viewModel;
    }

}
