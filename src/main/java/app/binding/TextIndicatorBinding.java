/*
 * Binds a row whose relative-layout root holds a text view and an indicator view, and passes the
 * root to ViewStyler.setSelectableBackground. mapBindings fills three slots, with tv1 in 1 and
 * viewIndicator in 2 through viewIdMap. The private constructor passes those two to
 * IndicatorBaseBinding and keeps the root as rootLayout. The constructor's invalidateAll sets bit
 * 1; executeBindings takes and clears the flags under the instance lock and styles the root when
 * bit 1 was set.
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

import app.keyboard.ui.ViewStyler;

@SuppressLint("RestrictedApi")
public final class TextIndicatorBinding extends IndicatorBaseBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
		viewIdMap.put( R.id.tv1,1 );
		viewIdMap.put( R.id.viewIndicator,2 );
	}
	public long dirtyFlags=  -1L;
	// views
	@NonNull
    public final RelativeLayout rootLayout;

	public TextIndicatorBinding( @Nullable  DataBindingComponent bindingComponent,@NonNull  View root) {
		this( bindingComponent,root ,mapBindings(bindingComponent,root, 3,null,viewIdMap) );
	}
	private TextIndicatorBinding(@Nullable  DataBindingComponent bindingComponent,@NonNull  View root ,Object[] bindingControls ) {
        // The indicator is cast only to View, matching the base class's field type.
        super( bindingComponent,root,(AppCompatTextView) bindingControls[ 1 ]
                 ,(View) bindingControls[ 2 ] );
		// Kept as a field because executeBindings needs the root each time it restyles.
		rootLayout = (RelativeLayout) bindingControls[ 0 ];
		rootLayout.setTag( null );
		root.setTag( R.id.dataBinding, this );
		invalidateAll();
	}
	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized ( this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags =0;
		}
		// Example: after invalidateAll, 1 & 1 = 1 and the styling is applied; a pass requested
		// without invalidation sees 0 and does nothing.
		if(( dirtyFlags & 1L)!=0)
		{
			{
                ViewStyler.setSelectableBackground( this.rootLayout );
            }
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
	/**
	 * Locks on the same monitor as executeBindings, so it never reads the flags in the middle of a
	 * take-and-clear.
	 */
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
