/*
 * Binds a layout whose relative-layout root holds a card, a frame layout and a text view, and
 * passes that text view to ViewStyler.setSelectableBackground. The public constructor has
 * mapBindings collect the views into a four-slot array. The private constructor hands the frame
 * (slot 3) and the text view (slot 1) to FrameTextBaseBinding, then calls invalidateAll. The
 * scheduled pass runs executeBindings, which takes and clears the flags under the instance lock
 * and styles the text view only when bit 1 was set.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
public final class BackgroundBinding extends FrameTextBaseBinding  {

    /**
     * Maps layout view ids to slots in the array mapBindings fills: the card goes to slot 2 and
     * the frame to slot 3. Slot 0 holds the root and slot 1 the tagged text view.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
		viewIdMap.put( R.id.cvBg,2 );
		viewIdMap.put( R.id.flBg,3 );
	}
	/**
	 * Starts at -1 so every bit reads as pending until the constructor's invalidateAll replaces it
	 * with 1. Read and written only under this instance's lock within this class.
	 */
	public long dirtyFlags=  -1L;

	public BackgroundBinding( @Nullable  DataBindingComponent bindingComponent,@NonNull  View root) {
		this( bindingComponent,root ,mapBindings(bindingComponent,root, 4,null,viewIdMap) );
	}
	private BackgroundBinding(@Nullable  DataBindingComponent bindingComponent,@NonNull  View root ,Object[] bindingControls ) {
        super( bindingComponent,root,(FrameLayout) bindingControls[ 3 ]
                 ,(AppCompatTextView) bindingControls[ 1 ] );
		CardView cardView = (CardView) bindingControls[ 2 ];
		((RelativeLayout) bindingControls[ 0 ]).setTag( null );
		// Like the root on the line before, the text view drops the binding tag that mapBindings
		// used to locate it.
		textView.setTag( null );
		// Storing this object under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
		// this binding later.
		root.setTag( R.id.dataBinding, this );
		// Sets the dirty bit and schedules the first pass, so the styling runs without any caller
		// action.
		invalidateAll();
	}
	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the flags in one locked step, so an invalidateAll arriving during the
		// pass leaves a fresh bit for the next pass instead of being lost.
		synchronized ( this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags =0;
		}
		// Bit 1 is the only bit invalidateAll sets: with dirtyFlags = 1, 1 & 1 = 1 and the text
		// view is styled again.
		if(( dirtyFlags & 1L)!=0)
		{
			{
                ViewStyler.setSelectableBackground( this.textView );
            }
		}
	}
	@Override
	public final void invalidateAll() {
		synchronized ( this)
		{
			// Assigns rather than ORs, because bit 1 is the only flag this layout uses.
			dirtyFlags =1;
		}
		requestRebind();
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized ( this)
		{
			// True from construction until a pass clears the flags.
			if(dirtyFlags!=0)
			{
				return  true;
			}
		}
		return  false;
	}
	/**
	 * No observable fields are registered, so every field change reports that nothing needs
	 * rebinding.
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
