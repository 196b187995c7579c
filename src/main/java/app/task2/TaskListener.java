package app.task2;

/**  Wrapper class for any listener set on a Task. */
public interface TaskListener {

/**
 * Called from ListenerQueue.drain, at most once per queued entry, since entries are polled off.
 */
void onEvent(Task2 task);
}
