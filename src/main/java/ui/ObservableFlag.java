package ui;

import androidx.databinding.ObservableBoolean;

/**
 * The ObservableBoolean the binding view models hold. Their callers set and read it under several
 * names; each of them is ObservableBoolean.set or get.
 */
public class ObservableFlag extends ObservableBoolean {

    /**
     * Every accessor goes to the one stored value, so any of these names notifies the same
     * observers.
     */
    public void setActive(boolean value) {
        set(value);
    }

    public void update(boolean value) {
        set(value);
    }

    public void setValue(boolean value) {
        set(value);
    }

    public boolean getValue() {
        return get();
    }

    public boolean getEnabled() {
        return get();
    }
}
