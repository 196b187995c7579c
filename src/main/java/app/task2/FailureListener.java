/*
 * Forwards a failed task to an OnFailureListener through a FailureNotifier on the given executor.
 */
package app.task2;

import java.util.concurrent.Executor;

public final class FailureListener implements TaskListener {

public final Object lock = new Object();
public final Executor executor;
public final OnFailureListener listener;

public FailureListener(Executor executor, OnFailureListener listener) {
	this.executor = executor;
	this.listener = listener;
	}

@Override
public final void onEvent(Task2 task) {
	// Successful tasks are skipped; an unfinished one is not, so call this only after completion.
	if (task.isSuccessful()) {
		return;
		}
	synchronized (lock) {
		if (listener == null) {
			return;
			}
		}
	executor.execute(new FailureNotifier(this, task));
	}
}
