/*
 * Binds a layout with a card, an image view and a seek bar under a relative-layout root, exposing
 * the card and seek bar through CardSeekBarBinding. The public constructor collects four slots
 * with mapBindings: the root in slot 0 and the other views, found by id, through viewIdMap. The
 * private constructor hands slots 1 and 3 to the base class, registers the binding on the root and
 * marks it dirty. No expressions are bound, so the pass scheduled from the constructor only resets
 * the dirty flags.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

@SuppressLint("RestrictedApi")
public final class GalleryPickerBinding extends CardSeekBarBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
		// Slots 1 to 3 follow the entries here (card, image view, seek bar); the base class takes
		// slots 1 and 3.
		viewIdMap.put( R.id.cvPicFromGallery,1 );
		viewIdMap.put( R.id.imgBuy,2 );
		viewIdMap.put( R.id.sbDarkOverlay,3 );
	}
	public long dirtyFlags=  -1L;

	public GalleryPickerBinding( @Nullable  DataBindingComponent bindingComponent,@NonNull  View root) {
		this( bindingComponent,root ,mapBindings(bindingComponent,root, 4,null,viewIdMap) );
	}
	private GalleryPickerBinding(@Nullable  DataBindingComponent bindingComponent,@NonNull  View root ,Object[] bindingControls ) {
        super( bindingComponent,root,(CardView) bindingControls[ 1 ]
                 ,(AppCompatSeekBar) bindingControls[ 3 ] );
		AppCompatImageView imageView = (AppCompatImageView) bindingControls[ 2 ];
		((RelativeLayout) bindingControls[ 0 ]).setTag( null );
		// Lets DataBindingUtil.getBinding(root) return this binding for the root view.
		root.setTag( R.id.dataBinding, this );
		// Marks the binding dirty and schedules a pass; that pass clears the flag without touching
		// any view.
		invalidateAll();
	}
	@Override
	public final void executeBindings() {
		// Resetting to zero ends hasPendingBindings reporting true.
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
