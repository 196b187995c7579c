/*
 * Binds a layout whose relative-layout root holds one recycler view, exposed through
 * RecyclerBaseBinding. The public constructor collects two slots with mapBindings: the root in
 * slot 0 and the recycler, found by id, in slot 1. The private constructor passes the recycler up,
 * clears the root's tag, registers the binding on the root and marks it dirty. The layout has no
 * expressions, so the rebind that invalidateAll schedules only resets the flags and changes no
 * view.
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
public final class ColorListBinding extends RecyclerBaseBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
		// The recycler's id maps to slot 1 of the array mapBindings returns.
		viewIdMap.put( R.id.rcColor,1 );
	}
	public long dirtyFlags=  -1L;

	public ColorListBinding( @Nullable  DataBindingComponent bindingComponent,@NonNull  View root) {
		this( bindingComponent,root ,mapBindings(bindingComponent,root, 2,null,viewIdMap) );
	}
	private ColorListBinding(@Nullable  DataBindingComponent bindingComponent,@NonNull  View root ,Object[] bindingControls ) {
        super( bindingComponent,root,(RecyclerView) bindingControls[ 1 ]
                 );
		((RelativeLayout) bindingControls[ 0 ]).setTag( null );
		// Lets DataBindingUtil.getBinding(root) find this instance.
		root.setTag( R.id.dataBinding, this );
		invalidateAll();
	}
	@Override
	public final void executeBindings() {
		// Nothing is bound, so the pass only resets the flags that make hasPendingBindings report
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
