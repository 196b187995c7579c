/*
 * Declares the binding for a progress overlay: it exposes the container LinearLayout and a
 * StateHolder view model set through the abstract setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import progress.StateHolder;

public abstract class ProgressBinding extends ViewDataBinding {

    public StateHolder viewModel;
    public final LinearLayout progressContainer;

    public ProgressBinding(Object component,
                           View view,
                           LinearLayout progressContainer
    ) {
        // One observable local field: the holder's value.
        super(component, view, 1);
        this.progressContainer = progressContainer;
    }

    public abstract void setViewModel(StateHolder viewModel);

}
