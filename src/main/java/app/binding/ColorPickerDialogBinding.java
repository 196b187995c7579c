/*
 * Declares the binding for a custom color popup with a color wheel, brightness and alpha sliders
 * and two text views, inflated by androidx data binding from one layout resource. A click listener
 * is supplied through the abstract setClickListener, and the implementing class decides how it is
 * applied. The inflate overloads differ only in how the parent is handled and which binding
 * component is passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import top.defaults.colorpicker.AlphaSliderView;
import top.defaults.colorpicker.BrightnessSliderView;
import top.defaults.colorpicker.ColorWheelView;

public abstract class ColorPickerDialogBinding extends ViewDataBinding {

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public View.OnClickListener clickListener;
    public final AlphaSliderView alphaSlider;
    public final BrightnessSliderView brightnessSlider;
    public final ColorWheelView colorWheel;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    public ColorPickerDialogBinding(Object component,
                                    View view,
                                    AlphaSliderView alphaSlider,
                                    BrightnessSliderView brightnessSlider,
                                    ColorWheelView colorWheel,
                                    AppCompatTextView titleText,
                                    AppCompatTextView valueText
    ) {
        // No observable local fields are registered for this binding.
        super(component, view, 0);
        this.alphaSlider = alphaSlider;
        this.brightnessSlider = brightnessSlider;
        this.colorWheel = colorWheel;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public static final int layoutId = 0;

    public abstract void setClickListener(View.OnClickListener viewListener);

    public static ColorPickerDialogBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default component, which is null unless one was set with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ColorPickerDialogBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ColorPickerDialogBinding>inflateInternal(inflater, R.layout.popup_custom_color, null, false, component);
    }

    public static ColorPickerDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ColorPickerDialogBinding>inflateInternal(inflater, R.layout.popup_custom_color, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
