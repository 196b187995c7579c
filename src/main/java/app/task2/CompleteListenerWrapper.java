/*
 * Bridges task completion to an OnCompleteListener by posting a CompleteNotifier to the given
 * executor.
 */
package app.task2;

import dispatch.CompleteNotifier;
import exec.Executor2;

import java.util.concurrent.Executor;

public final class CompleteListenerWrapper implements TaskListener {

public final Object lock = new Object();
public final Executor executor;
public final OnCompleteListener listener;

public CompleteListenerWrapper(Executor2 executor, OnCompleteListener listener) {
	this.executor = executor;
	this.listener = listener;
	}

@Override
public final void onEvent(Task2 task) {
	// With a null listener nothing is posted to the executor.
	synchronized (lock) {
		if (listener == null) {
			return;
			}
		}
	executor.execute(new CompleteNotifier(this, task));
	}
}
