// Stands in for a merged-lambda class; id 3 applies the caller's update, id 4 is the updater's registration entry.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class UpdateStep implements AsyncFunction<Object, Object> {
	private final int id;
	private final Object arg;

	public UpdateStep(int id, Object arg) {
		this.id = id;
		this.arg = arg;
	}

	@Override
	public ListenableFuture<Object> apply(Object data) throws Exception {
		// id 4's body is not in the code: it leaves the data as it is
		return id == 3 ? ((UpdateOptions) arg).apply(data) : Futures.immediateFuture(data);
	}
}
