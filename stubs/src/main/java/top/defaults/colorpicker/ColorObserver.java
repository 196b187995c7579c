// Stand-in for top.defaults.colorpicker.ColorObserver (duanhong169/ColorPicker, served only on JitPack):
// the callback the picker views send each picked colour to.
package top.defaults.colorpicker;

public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
