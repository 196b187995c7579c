/*
 * Receives back-button presses, which return a boolean, plus close requests and orientation
 * changes given as a string and an Android orientation value.
 */
package listeners;

public interface ViewEventListener {
    boolean onBackButtonPressed();

    void onCloseRequested();

    void onOrientationChanged(String orientation, int androidOrientation);
}
