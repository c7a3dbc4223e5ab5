// Stands in for a future made on first use and then shared by every caller.
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class SharedFuture {
	private final Supplier<PendingFuture> future;

	public SharedFuture(Supplier<PendingFuture> task) {
		future = Suppliers.memoize(task);
	}

	public PendingFuture get() {
		return future.get();
	}
}
