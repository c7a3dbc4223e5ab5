// Stands in for a merged-lambda class; id 20 is the preparatory queue step, done when the shared context is.
package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureStep implements AsyncCallable<Object> {
	private final PendingFuture context;

	public FutureStep(int id, PendingFuture context) {
		this.context = context;
	}

	@Override
	public ListenableFuture<Object> call() {
		// the queue's future for this step must not cancel the shared context
		return Futures.nonCancellationPropagating(context);
	}
}
