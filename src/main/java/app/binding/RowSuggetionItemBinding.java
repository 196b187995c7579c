/*
 * Holds the suggestion chip's text view, found by id, and the binding bookkeeping for a layout
 * with no variables. mapBindings fills a two-slot array with the root and the text view. The root
 * is then marked as bound and a first rebind is requested. executeBindings only clears the dirty
 * flag, so the binding stays idle until invalidateAll runs again.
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
 * Binds a word suggestion chip (row_suggetion_item); the root takes the click.
 */
public class RowSuggetionItemBinding extends ViewDataBinding {

    /**
     * Puts the text view in slot 1 of the array that mapBindings returns.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.txtSuggestionItem, 1);
    }

    public final AppCompatTextView suggestionText;
    /**
     * -1 keeps every bit set, so the binding counts as pending until its first pass.
     */
    public long dirtyFlags = -1L;

    public RowSuggetionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private RowSuggetionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.suggestionText = (AppCompatTextView) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static RowSuggetionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates row_suggetion_item through the default component; the binding for this layout
        // id comes back from the app's mapper.
        return ViewDataBinding.<RowSuggetionItemBinding>inflateInternal(inflater, R.layout.row_suggetion_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // Nothing observable is bound here, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no views to update, resetting the flag is all executeBindings does.
            dirtyFlags = 0;
        }
    }
}
