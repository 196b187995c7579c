/*
 * Binds a relative-layout root holding one recycler view, found by id and placed in slot 1 of a
 * two-slot mapBindings array, then stored through SymbolListBaseBinding. The layout has no
 * expressions, so the rebind the constructor schedules only resets dirtyFlags and touches no view.
 * Callers reach the list through the inherited recyclerView field.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

@SuppressLint("RestrictedApi")
public final class SymbolListBinding extends SymbolListBaseBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
		// Single id entry; slot 0 stays reserved for the root.
		viewIdMap.put( R.id.recSymbols,1 );
	}
	public long dirtyFlags=  -1L;

	public SymbolListBinding( @Nullable  DataBindingComponent bindingComponent,@NonNull  View root) {
		this( bindingComponent,root ,mapBindings(bindingComponent,root, 2,null,viewIdMap) );
	}
	private SymbolListBinding(@Nullable  DataBindingComponent bindingComponent,@NonNull  View root ,Object[] bindingControls ) {
        super( bindingComponent,root,(RecyclerView) bindingControls[ 1 ]
                 );
		((RelativeLayout) bindingControls[ 0 ]).setTag( null );
		// Stores this binding on the root so DataBindingUtil.getBinding can return it.
		root.setTag( R.id.dataBinding, this );
		invalidateAll();
	}
	@Override
	public final void executeBindings() {
		// Zeroing the flags is the pass's only effect, and it ends hasPendingBindings reporting
		// true.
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
