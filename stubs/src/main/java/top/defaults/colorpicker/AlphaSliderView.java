// Stand-in for top.defaults.colorpicker.AlphaSliderView (duanhong169/ColorPicker, served only on JitPack):
// sets the alpha of the bound colour.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class AlphaSliderView extends SliderView {
    public AlphaSliderView(Context context) {
        this(context, null);
    }

    public AlphaSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int assemble(int baseColor, float position) {
        return Color.argb(Math.round(position * 255), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
    }
}
