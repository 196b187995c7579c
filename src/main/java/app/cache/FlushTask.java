/*
 * Runs as a queued job on one PageStore.Buffer. If the buffer is marked dirty, it takes the
 * entries, clears the mark, and passes them to the owning store's CacheWriter outside the lock.
 */
package app.cache;

import java.util.Map;
import java.util.concurrent.Callable;

public final class FlushTask implements Callable {
    public final PageStore.Buffer buffer;

    public FlushTask(PageStore.Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final Object call() {
        PageStore.Buffer buffer = this.buffer;
        // Cleared first, so a schedule call made during this write can queue a new task.
        buffer.pendingTask.set(null);
        Map<String, String> map = null;
        synchronized (buffer) {
            if (buffer.data.isMarked()) {
                Map<String, String> elements = buffer.data.getReference().entries();
                buffer.data.set(buffer.data.getReference(), false);
                map = elements;
            }
        }
        if (map != null) {
            PageStore pageStore = buffer.owner;
            pageStore.writer.write(pageStore.cacheName, map, buffer.large);
        }
        return null;
    }
}
