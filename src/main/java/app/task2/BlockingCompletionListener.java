/*
 * Lets a waiting thread block until a task either succeeds or fails.
 */
package app.task2;

import java.util.concurrent.CountDownLatch;

/**
 * Handler for blocking completion callbacks for #await.
 */
public final class BlockingCompletionListener implements OnSuccessListener, OnFailureListener {

/**
 * Count of one: whichever callback fires first releases all waiters.
 */
public final CountDownLatch latch = new CountDownLatch(1);

@Override public final void onFailure(Exception exception) {
	latch.countDown();
	}

@Override public final void onSuccess(Object result) {
	latch.countDown();
	}
}
