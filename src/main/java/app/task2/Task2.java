package app.task2;

import exec.Executor2;

/** Result of an asynchronous operation. */
public final class Task2<ResultT> {

/**
 * Set once under lock; result and exception are only meaningful after it becomes true.
 */
public boolean completed;
public Object result;
public Exception exception;
public final Object lock = new Object();
public final ListenerQueue listeners = new ListenerQueue();

/**
 * Adds a listener that is called when the Task completes.
 *
 * <p>The listener is called on {@link TaskExecutors#taskExecutor}.
 */
public final void addOnCompleteListener(OnCompleteListener listener) {
	Executor2 executorToUse = TaskExecutors.taskExecutor;
	CompleteListenerWrapper l = new CompleteListenerWrapper(executorToUse, listener);
	listeners.addListener(l);
	// Drains immediately when the task is already complete, so late listeners still fire.
	notifyListeners();
	}

/**
 * Returns the exception that caused the Task to fail. Returns {@code null} if no exception has
 * occurred or if the Task is still running.
 */
public final Exception getException() {
	synchronized (lock) {
		return exception;
		}
	}

/**
 * Returns the result of the Task, if it has already completed.
 *
 * @throws IllegalStateException if the Task has not yet completed
 */
public final ResultT getResult() {
	synchronized (lock) {
		if (!completed) {
			throw new IllegalStateException("Task is not yet complete");
			}
		// A non-null exception marks failure even when completed is true.
		if (exception != null) {
			throw new TaskRuntimeException(exception);
			}
		return (ResultT) result;
		}
	}

/**
 * Returns {@code true} if the Task has completed successfully.
 */
public final boolean isSuccessful() {
	synchronized (lock) {
		// Success means completed with no exception; a null result still counts as success.
		return completed && exception == null;
		}
	}

public final void setResult(Object result) {
	synchronized (lock) {
		// Completing twice is an error here, unlike TaskCompletionSource2.setResult which ignores
		// it.
		if (!!completed) {
			throw new IllegalStateException("Task is already complete");
			}
		completed = true;
		this.result = result;
		}
	listeners.drain(this);
	}

public final void notifyListeners() {
	synchronized (lock) {
		// Incomplete tasks keep their listeners queued until setResult or a source drains them.
		if (!completed) {
			return;
			}
		}
	listeners.drain(this);
	}
}
