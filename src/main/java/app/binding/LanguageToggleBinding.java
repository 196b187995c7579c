/*
 * Base binding for a settings layout with eight cards, four switches and a container. It holds
 * those views, the two listener fields that the setters of LanguageToggleBindingImpl fill, and
 * static inflate methods that build the binding from R.layout.activity_setting_keyboard. The views
 * and listeners are tied together only when the subclass executes its bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LanguageToggleBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public final LinearLayout container;
    public final CardView item1;
    public final CardView item2;
    public final CardView item3;
    public final CardView item4;
    public final CardView item5;
    public final CardView item6;
    public final CardView item7;
    public final CardView item8;
    public final RelativeLayout root;
    public final SwitchCompat switch1;
    public final SwitchCompat switch2;
    public final SwitchCompat switch3;
    public final SwitchCompat switch4;
    public CompoundButton.OnCheckedChangeListener checkedListener;
    public View.OnClickListener clickListener;

    public LanguageToggleBinding(Object bindingComponent, View rootView
        , LinearLayout container
        , CardView item1
        , CardView item2
        , CardView item3
        , CardView item4
        , CardView item5
        , CardView item6
        , CardView item7
        , CardView item8
        , RelativeLayout root
        , SwitchCompat switch1
        , SwitchCompat switch2
        , SwitchCompat switch3
        , SwitchCompat switch4) {
        // Passes zero observable fields to the base class, matching LOCAL_FIELD_COUNT, so no field
        // change ever marks this binding dirty.
        super(bindingComponent, rootView, 0);
        this.container = container;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.item8 = item8;
        this.root = root;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.switch3 = switch3;
        this.switch4 = switch4;
    }

    public abstract void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener);
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Uses whatever default component DataBindingUtil currently holds.
     */
    public static LanguageToggleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LanguageToggleBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the layout's root gets no parent
        // layout params. The caller adds the root view of the returned binding itself.
        return ViewDataBinding.<LanguageToggleBinding>inflateInternal(inflater, R.layout.activity_setting_keyboard, null, false, component);
    }

    public static LanguageToggleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A non-null parent lets the root's layout params be resolved against it. With
        // attachToRoot false, the root is still not added to that parent.
        return ViewDataBinding.<LanguageToggleBinding>inflateInternal(inflater, R.layout.activity_setting_keyboard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
