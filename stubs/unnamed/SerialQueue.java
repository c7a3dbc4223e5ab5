// Stands in for a serial task queue: each task starts once the one before it has completed.
package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ExecutionSequencer;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class SerialQueue {
	private final ExecutionSequencer sequencer = ExecutionSequencer.create();

	public SerialQueue(int id) {
	}

	public <T> ListenableFuture<T> submit(AsyncCallable<T> task, Executor executor) {
		return sequencer.submitAsync(task, executor);
	}
}
