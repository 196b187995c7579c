package progress;

import androidx.databinding.ObservableBoolean;

/**
 * View model of the progress include (layout_progress): the container shows while value is true.
 */
public class StateHolder {
    /**
     * Starts false, so the container stays hidden until set.
     */
    public final ObservableBoolean value = new ObservableBoolean();

    /**
     * The number is the holder's kind, as the callers pass it (0 for the progress include).
     */
    public StateHolder(int kind) {
    }
}
