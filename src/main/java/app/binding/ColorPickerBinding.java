/*
 * Declares the binding for a color picker row that exposes a color wheel, a brightness slider and
 * an alpha slider, created by androidx data binding from one layout resource. The views arrive
 * through the constructor. The static inflate overloads hand that layout to
 * ViewDataBinding.inflateInternal, and the shorter ones default the component to
 * DataBindingUtil.getDefaultComponent().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import top.defaults.colorpicker.AlphaSliderView;
import top.defaults.colorpicker.BrightnessSliderView;
import top.defaults.colorpicker.ColorWheelView;

public abstract class ColorPickerBinding extends ViewDataBinding {

    public final AlphaSliderView alphaSlider;
    public final BrightnessSliderView brightnessSlider;
    public final ColorWheelView colorWheel;

    public ColorPickerBinding(Object component,
                              View view,
                              AlphaSliderView alphaSlider,
                              BrightnessSliderView brightnessSlider,
                              ColorWheelView colorWheel
    ) {
        // Zero observable fields means the views are only exposed and nothing here is bound to
        // observable data.
        super(component, view, 0);
        this.alphaSlider = alphaSlider;
        this.brightnessSlider = brightnessSlider;
        this.colorWheel = colorWheel;
    }

    public static final int layoutId = 0;

    public static ColorPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ColorPickerBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ColorPickerBinding>inflateInternal(inflater, R.layout.row_view_pager_pic_color, null, false, component);
    }

    public static ColorPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<ColorPickerBinding>inflateInternal(inflater, R.layout.row_view_pager_pic_color, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
