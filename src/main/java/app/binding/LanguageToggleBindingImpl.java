/*
 * Attaches one shared click listener to the eight cards and one shared checked-change listener to
 * the four switches. Each setter stores its listener, sets its own dirty bit (1 for checked, 2 for
 * click) and requests a rebind. executeBindings reapplies only the listener whose bit is set, or
 * both when the full-rebind bit 4 is set. The checked listener reaches the switches through a
 * reused CheckedChangeWrapper.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

public final class LanguageToggleBindingImpl extends LanguageToggleBinding {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 13 to 16 hold views found by id. Slot 16, the container, is also passed to the
        // base class.
        viewIdMap.put(R.id.appbar, 13);
        viewIdMap.put(com.dorvivio.android.font.simprosys.stylishfonts.R.id.toolbar, 14);
        viewIdMap.put(R.id.tv1, 15);
        viewIdMap.put(R.id.llAd, 16);
    }

    public CheckedChangeWrapper checkedChangeWrapper;
    public long dirtyFlags;

    public LanguageToggleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 17 slots. Slot 0 is the root layout, slots 1 to 12 hold the cards and
        // switches, and slots 13 to 16 come from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }

    private LanguageToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] data) {
        super(bindingComponent, root,
            (LinearLayout) data[16],
            (CardView) data[7],
            (CardView) data[11],
            (CardView) data[9],
            (CardView) data[1],
            (CardView) data[12],
            (CardView) data[5],
            (CardView) data[10],
            (CardView) data[3],
            (RelativeLayout) data[0],
            (SwitchCompat) data[8],
            (SwitchCompat) data[2],
            (SwitchCompat) data[6],
            (SwitchCompat) data[4]);
        // invalidateAll at the end of the constructor replaces this value.
        dirtyFlags = -1L;
        final AppBarLayout appBarLayout = (AppBarLayout) data[13];
        final MaterialToolbar materialToolbar = (MaterialToolbar) data[14];
        final AppCompatTextView appCompatTextView = (AppCompatTextView) data[15];
        // Clears the binding tags that mapBindings used to locate these views.
        this.item1.setTag(null);
        this.item2.setTag(null);
        this.item3.setTag(null);
        this.item4.setTag(null);
        this.item5.setTag(null);
        this.item6.setTag(null);
        this.item7.setTag(null);
        this.item8.setTag(null);
        this.root.setTag(null);
        this.switch1.setTag(null);
        this.switch2.setTag(null);
        this.switch3.setTag(null);
        this.switch4.setTag(null);
        // Registers this binding on its root view under R.id.dataBinding, so
        // DataBindingUtil.getBinding can find it from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 lies outside both setter bits but inside both masks 5 and 6, so the next pass
            // applies both listeners, even null ones.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered here, so there is nothing to mark dirty.
        return false;
    }

    @Override
    public final void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 2 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // 3 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass sets bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
        View.OnClickListener clickListener = this.clickListener;
        CheckedChangeWrapper checkedWrapper = null;
        // Mask 5 is bits 1 and 4: a new checked listener or a full rebind. With a null listener,
        // checkedWrapper stays null and the switches receive null.
        if ((dirtyFlags & 5) != 0) {
            if (checkedListener != null) {
                if (this.checkedChangeWrapper == null) {
                    this.checkedChangeWrapper = new CheckedChangeWrapper();
                }
                checkedWrapper = this.checkedChangeWrapper;
                checkedWrapper.listener = checkedListener;
            }
        }
        // Mask 6 is bits 2 and 4. Example: setClickListener alone leaves the flags at 2, and 2 & 6
        // = 2 while 2 & 5 = 0. Only the cards are rewired, and the switches keep their current
        // wrapper.
        if ((dirtyFlags & 6) != 0) {
            this.item1.setOnClickListener(clickListener);
            this.item2.setOnClickListener(clickListener);
            this.item3.setOnClickListener(clickListener);
            this.item4.setOnClickListener(clickListener);
            this.item5.setOnClickListener(clickListener);
            this.item6.setOnClickListener(clickListener);
            this.item7.setOnClickListener(clickListener);
            this.item8.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            // All four switches share one wrapper, so the listener is told which switch changed
            // only by the CompoundButton argument.
            this.switch1.setOnCheckedChangeListener(checkedWrapper);
            this.switch2.setOnCheckedChangeListener(checkedWrapper);
            this.switch3.setOnCheckedChangeListener(checkedWrapper);
            this.switch4.setOnCheckedChangeListener(checkedWrapper);
        }
    }

    /**
     * Lets executeBindings swap the target listener on a single kept instance instead of creating
     * a new listener on each pass.
     */
    public static final class CheckedChangeWrapper implements CompoundButton.OnCheckedChangeListener {
        public CompoundButton.OnCheckedChangeListener listener;

        @Override
        public final void onCheckedChanged(CompoundButton p0, boolean p1) {
            this.listener.onCheckedChanged(p0, p1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2 selects the checked listener and 3 the click listener. Any other id returns false and
        // nothing is stored.
        if (2 == variableId) {
            setCheckedListener((CompoundButton.OnCheckedChangeListener) variable);
        } else if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
