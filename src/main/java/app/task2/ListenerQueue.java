package app.task2;

import java.util.ArrayDeque;

public final class ListenerQueue {

/**
 * Created lazily on first add; stays null until a listener is queued.
 */
public ArrayDeque listeners;
public boolean draining;
public final Object lock = new Object();

/** Adds a listener to the queue, initializing the queue if it does not exist. */
public final void addListener(TaskListener n) {
	synchronized (lock) {
		if (listeners == null) {
			listeners = new ArrayDeque();
			}
		listeners.add(n);
		}
	}

/** Delivers the task to every queued listener, unless a drain is already running. */
public final void drain(Task2 task) {
	synchronized (lock) {
		if (listeners == null || draining) {
			return;
			}
		// Only one thread drains at a time; later callers return and their listeners run in this
		// loop.
		draining = true;
		}
	while (true) {
		TaskListener listener;
		synchronized (lock) {
			listener = (TaskListener) listeners.poll();
			if (listener == null) {
				draining = false;
				return;
				}
			}
		// Called outside the lock so listeners can add more entries without deadlock.
		listener.onEvent(task);
		}
	}
}
