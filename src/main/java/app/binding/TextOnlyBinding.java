/*
 * Binds a relative-layout root holding one tagged text view and passes that text view to
 * ViewStyler.setBorderlessBackground after each invalidation. mapBindings is called with no id
 * map, so both of its slots come from binding tags: the root in 0 and the text view in 1.
 * invalidateAll sets bit 1 and schedules the pass, and executeBindings takes and clears the flags
 * under the instance lock before styling.
 */
package app.binding;

import android.annotation.SuppressLint;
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
public final class TextOnlyBinding extends TextBaseBinding  {

	public long dirtyFlags=  -1L;

	public TextOnlyBinding( @Nullable  DataBindingComponent bindingComponent,@NonNull  View root) {
		// A null id map is enough because both views this class needs carry binding tags.
		this( bindingComponent,root ,mapBindings(bindingComponent,root, 2,null,null) );
	}
	private TextOnlyBinding(@Nullable  DataBindingComponent bindingComponent,@NonNull  View root ,Object[] bindingControls ) {
        super( bindingComponent,root,(AppCompatTextView) bindingControls[ 1 ]
                 );
		((RelativeLayout) bindingControls[ 0 ]).setTag( null );
		// Removes the tag mapBindings used to locate the text view, as is done for the root on the
		// line before.
		textView.setTag( null );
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
		// Only bit 1 exists: 1 & 1 = 1 after invalidateAll, so the text view is styled again, and
		// 0 after a pass, so it is not.
		if(( dirtyFlags & 1L)!=0)
		{
			{
                ViewStyler.setBorderlessBackground( this.textView );
            }
		}
	}
	@Override
	public final void invalidateAll() {
		synchronized ( this)
		{
			// Assigning 1 rather than ORing is enough, since this class uses a single bit.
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
