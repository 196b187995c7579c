package app.task2;

/**
 * Runtime exception type used within Tasks when exceptions should propagate synchronously for
 * specific APIs, such as getResult().
 */
public final class TaskRuntimeException extends TaskException {

/**
 * Wraps the stored task exception so getResult can throw it unchecked.
 */
public TaskRuntimeException(Exception cause) {
	super(cause);
	}
}
