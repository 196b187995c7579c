/*
 * Binds a preview row whose relative-layout root holds a card and a text view, and passes the root
 * to ViewStyler.setSelectableBackground on each pass after invalidation. mapBindings fills three
 * slots, with the text view in 1 and the card in 2 through viewIdMap. The private constructor
 * passes those two to CardTextBaseBinding and keeps the root as rootLayout. invalidateAll sets bit
 * 1 and schedules the pass, and executeBindings takes and clears the flags under the instance lock
 * before styling.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

import app.keyboard.ui.ViewStyler;

@SuppressLint("RestrictedApi")
public final class PreviewBinding extends CardTextBaseBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
		// Both children are found by id, so neither needs a binding tag; only the root's tag is
		// cleared below.
		viewIdMap.put( R.id.txtPreview,1 );
		viewIdMap.put( R.id.cvIndicator,2 );
	}
	public long dirtyFlags=  -1L;
	// views
	@NonNull
    public final RelativeLayout rootLayout;

	public PreviewBinding( @Nullable  DataBindingComponent bindingComponent,@NonNull  View root) {
		this( bindingComponent,root ,mapBindings(bindingComponent,root, 3,null,viewIdMap) );
	}
	private PreviewBinding(@Nullable  DataBindingComponent bindingComponent,@NonNull  View root ,Object[] bindingControls ) {
        super( bindingComponent,root,(CardView) bindingControls[ 2 ]
                 ,(AppCompatTextView) bindingControls[ 1 ] );
		// The root is kept in a field because executeBindings styles it; neither child is styled
		// anywhere in this class.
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
		// Example: after the constructor dirtyFlags is 1, so 1 & 1 = 1 and the root is styled
		// once; a second pass without another invalidateAll finds 0 and skips it.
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
	 * True from construction until the first pass clears the flags.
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
