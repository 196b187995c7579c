package app.task2;

import exec.Executor2;

/**
 * Executors that are used for sending callbacks for Tasks.
 */
public final class TaskExecutors {

/**
 * Executor for completion listeners added through Task2.addOnCompleteListener.
 */
public static final Executor2 taskExecutor = new Executor2();

/** Executor that runs commands on the calling thread. */
public static final DirectExecutor directExecutor = new DirectExecutor();
}
