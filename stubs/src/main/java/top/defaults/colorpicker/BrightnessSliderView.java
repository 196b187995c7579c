// Stand-in for top.defaults.colorpicker.BrightnessSliderView (duanhong169/ColorPicker, served only on
// JitPack): scales the brightness (HSV value) of the bound colour.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class BrightnessSliderView extends SliderView {
    public BrightnessSliderView(Context context) {
        this(context, null);
    }

    public BrightnessSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int assemble(int baseColor, float position) {
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        hsv[2] = position;
        return Color.HSVToColor(Color.alpha(baseColor), hsv);
    }
}
