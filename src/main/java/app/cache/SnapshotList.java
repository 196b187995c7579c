/*
 * Holds a list of items and hands out copies of it.
 */
package app.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SnapshotList {
    public final ArrayList items = new ArrayList();
    public final int capacity = 128;

    /**
     * Copies under the lock, so later changes to items do not show in the returned read-only list.
     */
    public final synchronized List<SnapshotItem> snapshot() {
        return Collections.unmodifiableList(new ArrayList(this.items));
    }
}
