package app.task2;

import java.util.concurrent.ExecutionException;

/** Helper functions for interacting with Task. */
public final class Tasks {

/**
 * Blocks the current thread until the provided Task resolves, then returns its
 * result if successful.
 *
 * @throws ExecutionException   if the task does not complete successfully
 * @throws InterruptedException if the current thread is interrupted before the Task completes
 */
public static <ResultT> ResultT await(Task2<ResultT> task) throws ExecutionException, InterruptedException {
	if (task == null) {
		throw new NullPointerException("Task must not be null");
		}
	boolean completed;
	// Reads the flag under the task lock so a completion from another thread is seen.
	synchronized (task.lock) {
		completed = task.completed;
		}
	if (completed) {
		if (!task.isSuccessful()) {
			throw new ExecutionException(task.getException());
			}
		return task.getResult();
		}
	// One latch serves both listeners; only the one matching the outcome counts it down.
	BlockingCompletionListener blocker = new BlockingCompletionListener();
	DirectExecutor directExecutor = TaskExecutors.directExecutor;
	SuccessListener successListener = new SuccessListener(directExecutor, blocker);
	task.listeners.addListener(successListener);
	// Drains at once if the task completed after the check above, so the latch cannot miss the
	// event.
	task.notifyListeners();
	FailureListener failureListener = new FailureListener(directExecutor, blocker);
	task.listeners.addListener(failureListener);
	task.notifyListeners();
	// Completion has happened once this returns, so getResult below never sees an incomplete task.
	blocker.latch.await();
	if (!task.isSuccessful()) {
		throw new ExecutionException(task.getException());
		}
	return task.getResult();
	}
}
