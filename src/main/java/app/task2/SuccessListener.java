package app.task2;

import java.util.concurrent.Executor;

import relay.SuccessNotifier;

/** A listener that can be bound to a Task for receiving success events. */
public final class SuccessListener implements TaskListener {

/**
 * Guards the listener null check and the notifier's access to it.
 */
public final Object lock = new Object();
public final Executor executor;
public final OnSuccessListener listener;

public SuccessListener(Executor executor, OnSuccessListener listener) {
	this.executor = executor;
	this.listener = listener;
	}

@Override
public final void onEvent(Task2 task) {
	// Failed tasks produce no event here; FailureListener handles them instead.
	if (task.isSuccessful()) {
		synchronized (lock) {
			if (listener == null) {
				return;
				}
			}
		// The notifier runs on the given executor, which may be the calling thread.
		executor.execute(new SuccessNotifier(this, task));
		}
	}
}
