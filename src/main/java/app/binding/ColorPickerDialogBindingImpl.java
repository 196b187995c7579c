/*
 * Binds a color picker layout with a color wheel, brightness and alpha sliders, and two text views
 * that share one click listener. mapBindings fills six slots: the root in 0, the two tagged text
 * views in 1 and 2, and the wheel and sliders in 3 to 5 through viewIdMap. Two dirty bits drive
 * the pass: setClickListener sets bit 1 and invalidateAll sets bit 2. executeBindings attaches the
 * current listener to both text views when either bit is set. setVariable routes variable id 3 to
 * setClickListener.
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

import top.defaults.colorpicker.AlphaSliderView;
import top.defaults.colorpicker.BrightnessSliderView;
import top.defaults.colorpicker.ColorWheelView;

@SuppressLint("RestrictedApi")
public final class ColorPickerDialogBindingImpl extends ColorPickerDialogBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
		viewIdMap.put( R.id.colorWheelView,3 );
		viewIdMap.put( R.id.brightnessSliderView,4 );
		viewIdMap.put( R.id.alphaSliderView,5 );
	}
	/**
	 * Starts at -1 so the binding reads as pending until the constructor's invalidateAll replaces
	 * it with 2.
	 */
	public long dirtyFlags=  -1L;

	public ColorPickerDialogBindingImpl(@Nullable  DataBindingComponent bindingComponent,@NonNull  View root) {
		this( bindingComponent,root ,mapBindings(bindingComponent,root, 6,null,viewIdMap) );
	}
	private ColorPickerDialogBindingImpl(@Nullable  DataBindingComponent bindingComponent,@NonNull  View root ,Object[] bindingControls ) {
        super( bindingComponent,root,(AlphaSliderView) bindingControls[ 5 ]
                 ,(BrightnessSliderView) bindingControls[ 4 ]  ,(ColorWheelView) bindingControls[ 3 ]
                 ,(AppCompatTextView) bindingControls[ 1 ]  ,(AppCompatTextView) bindingControls[ 2 ] );
		((RelativeLayout) bindingControls[ 0 ]).setTag( null );
		// Both text views carry binding tags because they receive the listener; clearing them
		// removes the markers mapBindings relied on.
		titleText.setTag( null );
		valueText.setTag( null );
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
		// The listener is read after the flags are taken, so the most recently stored listener is
		// the one attached.
		View.OnClickListener clickListener = this.clickListener;
		// Mask 3 covers both bits. After invalidateAll, 2 & 3 = 2, and after setClickListener
		// alone, 1 & 3 = 1, so either way both text views get the listener. A null listener
		// removes any earlier one.
		if(( dirtyFlags & 3L)!=0) {
            titleText.setOnClickListener( clickListener );
            valueText.setOnClickListener( clickListener );
        }
	}
	@Override
	public final void invalidateAll() {
		synchronized ( this)
		{
			// Bit 2 marks a full refresh; it is distinct from the listener bit but falls inside
			// the same mask.
			dirtyFlags =2;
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
	public final void setClickListener( @Nullable  View.OnClickListener variable) {
		// The listener is stored first, then bit 1 is set, the change is announced as property 3
		// and a rebind is scheduled; the views change on the next pass, not here.
		this.clickListener =  variable;
		synchronized ( this)
		{
			dirtyFlags |=1;
		}
		// Notifies registered property callbacks under the same id 3 that setVariable accepts.
		notifyPropertyChanged( 3 );
		requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 is recognized; any other id returns false, telling the caller that nothing was
        // set.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
