/*
 * Callback that receives the index of the row the user picked.
 */
package app.jalvilix.adapters;

public interface ItemSelectListener {
    void onItemSelected(int i);
}
