package app.task2;

/**
 * Interface for the completion callback
 *
 * @param <ResultT> the type of the resolved Task
 */
public interface OnCompleteListener<ResultT> {

/**
 * Receives the same Task2 the listener was registered on, once it has completed.
 */
void onComplete(Task2<ResultT> task);
}
