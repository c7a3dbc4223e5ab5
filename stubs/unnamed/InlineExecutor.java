// Stands in for an executor that runs each task at once on the calling thread.
package unnamed;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public enum InlineExecutor implements Executor {
	INSTANCE;

	@Override
	public void execute(Runnable task) {
		MoreExecutors.directExecutor().execute(task);
	}
}
