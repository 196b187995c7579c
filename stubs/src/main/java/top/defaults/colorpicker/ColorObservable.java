// Stand-in for top.defaults.colorpicker.ColorObservable (duanhong169/ColorPicker): a view that sends colours
// to its subscribers; the sliders bind to one.
package top.defaults.colorpicker;

public interface ColorObservable {
    void subscribe(ColorObserver observer);

    void unsubscribe(ColorObserver observer);

    int getColor();
}
