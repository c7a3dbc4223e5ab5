// Stands in for a merged-lambda class; id 25 runs one update on the data that the shared context holds.
package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class MultiTask implements AsyncCallable<Object> {
	private final PendingFuture context;
	private final ContextBoundTask task;

	public MultiTask(Updater updater, PendingFuture context, ContextBoundTask task, UpdateContext tag, int id) {
		this.context = context;
		this.task = task;
	}

	@Override
	public ListenableFuture<Object> call() throws Exception {
		// the queue runs this after the preparatory step, so the context is done
		UpdateConfig config = (UpdateConfig) Futures.getDone(context);
		return Futures.transform(task.apply(config.data), data -> config.data = data, InlineExecutor.INSTANCE);
	}
}
