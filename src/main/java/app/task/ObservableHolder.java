package app.task;

import androidx.databinding.ObservableInt;

/**
 * View model of the key shape page (row_view_pager_key_shape): the chosen option, 1 to 3.
 */
public class ObservableHolder {
    /**
     * Both fields hold this one ObservableInt, so a change made through either is seen through the
     * other.
     */
    public final ObservableInt value = new ObservableInt();
    /** The name StylePagerAdapter uses. */
    public final ObservableInt observable = value;

    /**
     * The number is the holder's kind, as the callers pass it (5 for the key shape page).
     */
    public ObservableHolder(int kind) {
    }
}
