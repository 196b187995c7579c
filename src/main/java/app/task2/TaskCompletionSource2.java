package app.task2;

import callback.CallbackHolder;

/** Source of a task completion. */
public final class TaskCompletionSource2 {

public final Task2 task = new Task2<>();

/** Sets the failure result of the associated Task and notifies registered callbacks. */
public final void setThrowable(CallbackHolder exception) {
	Task2 task = this.task;
	synchronized (task.lock) {
		// Unlike setException, a second completion here throws rather than being ignored.
		if (!!task.completed) {
			throw new IllegalStateException("Task is already complete");
			}
		// Completion is set under the lock, then listeners drain outside it so callbacks don't
		// hold it.
		task.completed = true;
		task.exception = exception;
		}
	task.listeners.drain(task);
	}

/**
 * Attempts setting the failure result for the associated Task; does nothing if the Task
 * was already complete.
 */
public final void setException(Exception exception) {
	Task2 task = this.task;
	synchronized (task.lock) {
		// The first completion wins; later calls leave result and exception unchanged.
		if (task.completed) {
			return;
			}
		task.completed = true;
		task.exception = exception;
		}
	task.listeners.drain(task);
	}

/**
 * Attempts setting the success result for the associated Task; does nothing if the Task
 * was already complete.
 */
public final void setResult(Object result) {
	Task2 task = this.task;
	synchronized (task.lock) {
		// Ignored if already complete, so racing producers cannot overwrite the first outcome.
		if (task.completed) {
			return;
			}
		task.completed = true;
		task.result = result;
		}
	task.listeners.drain(task);
	}
}
