/*
 * Binds a relative-layout root holding one text view, extending RootBaseBinding, which stores no
 * views of its own. The constructor collects two slots with mapBindings: the root in 0 and the
 * text view, found by id, in 1. It then clears the root's tag, registers the binding on the root
 * and marks it dirty. With nothing bound, the scheduled pass only clears dirtyFlags.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

@SuppressLint("RestrictedApi")
public final class SymbolTextBinding extends RootBaseBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
		// The text view's id maps to slot 1.
		viewIdMap.put( R.id.txtSymbol,1 );
	}
	public long dirtyFlags=  -1L;

	public SymbolTextBinding( @Nullable  DataBindingComponent bindingComponent,@NonNull  View root) {
		this( bindingComponent,root ,mapBindings(bindingComponent,root, 2,null,viewIdMap) );
	}
	private SymbolTextBinding(@Nullable  DataBindingComponent bindingComponent,@NonNull  View root ,Object[] bindingControls ) {
        super( bindingComponent,root );
		AppCompatTextView symbolText = (AppCompatTextView) bindingControls[ 1 ];
		((RelativeLayout) bindingControls[ 0 ]).setTag( null );
		// Lets DataBindingUtil.getBinding(root) find this instance.
		root.setTag( R.id.dataBinding, this );
		invalidateAll();
	}
	@Override
	public final void executeBindings() {
		// Only clears the flags; nothing in the layout is bound.
		synchronized ( this)
		{
			dirtyFlags =0;
		}
	}
	@Override
	public final void invalidateAll() {
		synchronized ( this)
		{
			dirtyFlags =1;
		}
		requestRebind();
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized ( this)
		{
			if(dirtyFlags!=0)
			{
				return  true;
			}
		}
		return  false;
	}
	/**
	 * No observed fields exist, so field changes never trigger a rebind.
	 */
	@Override
	public final  boolean onFieldChange(int variableId, @Nullable   Object variable, int fieldId) {
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }
}
