/*
 * Passes a failed task's exception to its owner's callback.
 */
package app.task2;

/**
 * Runnable that notifies callbacks of a Task failure.
 */
public final class FailureNotifier implements Runnable {

public final FailureListener owner;
public final Task2 task;

public FailureNotifier(FailureListener failureListener, Task2 task) {
	owner = failureListener;
	this.task = task;
	}

@Override
public final void run() {
	// The callback runs while holding the owner's lock.
	synchronized (owner.lock) {
		if (owner.listener != null) {
			owner.listener.onFailure(task.getException());
			}
		}
	}
}
