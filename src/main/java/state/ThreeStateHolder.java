package state;

import androidx.databinding.ObservableBoolean;

/**
 * View model of the theme screen (activity_theme): first shows the apply overlay, second the lock
 * overlay, third the dividers.
 */
public class ThreeStateHolder {
    /**
     * All three start false.
     */
    public final ObservableBoolean first = new ObservableBoolean();
    public final ObservableBoolean second = new ObservableBoolean();
    public final ObservableBoolean third = new ObservableBoolean();

    // The names the theme screen's click listener uses.
    public final ObservableBoolean applyVisible = first;
    public final ObservableBoolean resetVisible = second;
}
