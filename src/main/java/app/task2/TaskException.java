package app.task2;

/** Abstract type for all runtime exceptions thrown by Task. */
public abstract class TaskException extends RuntimeException {

/**
 * Builds an exception carrying only a message.
 */
public TaskException(String error) {
	super(error);
	}

public TaskException(Exception cause) {
	super(cause);
	}
}
