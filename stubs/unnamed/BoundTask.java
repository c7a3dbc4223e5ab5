// Stands in for a merged-lambda class: the shared context of its target's updates, holding the target's configuration.
package unnamed;

import com.google.common.base.Supplier;

public final class BoundTask implements Supplier<PendingFuture> {
	public Updater target;

	@Override
	public PendingFuture get() {
		PendingFuture context = new PendingFuture();
		context.set(target.config);
		return context;
	}
}
