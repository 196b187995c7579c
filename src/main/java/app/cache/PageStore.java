/*
 * Collects keys into a buffer and writes them out asynchronously. schedule adds a key to the large
 * buffer, marks it dirty, and queues at most one FlushTask per buffer on the TaskQueue; that task
 * writes a snapshot through CacheWriter under cacheName. The buffer's markable reference acts as
 * the dirty flag that schedule and FlushTask share, and both synchronize on the buffer.
 */
package app.cache;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import storage.StorageBackend;
import tasks.TaskQueue;

public final class PageStore {
    public final CacheWriter writer;
    public final TaskQueue executor;
    public final PageStore.Buffer smallBuffer = new PageStore.Buffer(false);
    public final PageStore.Buffer largeBuffer = new PageStore.Buffer(true);
    public final SnapshotList pending = new SnapshotList();
    public final AtomicMarkableReference<String> pendingKey = new AtomicMarkableReference<>(null, false);
    public String cacheName;

    public PageStore(String cacheName, StorageBackend storage, TaskQueue executor) {
        this.cacheName = cacheName;
        this.writer = new CacheWriter(storage);
        this.executor = executor;
    }


    public final void schedule(String key) {
        PageStore.Buffer buffer = this.largeBuffer;
        synchronized(buffer) {
            // If the CacheData add reports false, the buffer stays as it was and no task is
            // queued.
            if (!buffer.data.getReference().add(key)) {
                return;
            }

            buffer.data.set(buffer.data.getReference(), true);
        }

        FlushTask task = new FlushTask(buffer);

        // Only one flush task is queued per buffer at a time.
        boolean queued;
        while(true) {
            // A failed compareAndSet with a non-null value means a task is already queued and will
            // flush this key. If the slot turned null in between, the loop retries.
            if (buffer.pendingTask.compareAndSet(null, task)) {
                queued = true;
                break;
            }

            if (buffer.pendingTask.get() != null) {
                queued = false;
                break;
            }
        }

        if (queued) {
            this.executor.execute(task);
        }

    }


    public final class Buffer {
        public final boolean large;
        public final AtomicMarkableReference<CacheData> data;
        public final AtomicReference<Callable<Void>> pendingTask = new AtomicReference<>(null);
        // Enclosing store, used by FlushTask to write the flushed entries.
        final PageStore owner = PageStore.this;

        public Buffer(boolean large) {
            this.large = large;
            // The large flag picks the size argument passed to CacheData: 8192 when true, 1024
            // otherwise.
            CacheData cacheData = new CacheData(large ? 8192 : 1024);
            this.data = new AtomicMarkableReference<>(cacheData, false);
        }
    }
}
