package wd;

/** Told the height of the soft keyboard whenever it changes (0 when it is hidden). */
public interface KeyboardListener {
    /**
     * Height in pixels. KeyboardPopup calls it only when the value changes.
     */
    void onKeyboardHeightChanged(int height);
}
