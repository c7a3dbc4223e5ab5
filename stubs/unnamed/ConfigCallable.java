// Stands in for a merged-lambda class; id 26 loads the configuration, which is already in memory.
package unnamed;

import com.google.common.base.Supplier;

public final class ConfigCallable implements Supplier<PendingFuture> {
	private final UpdateConfig config;

	public ConfigCallable(int id, UpdateConfig config) {
		this.config = config;
	}

	@Override
	public PendingFuture get() {
		PendingFuture loaded = new PendingFuture();
		loaded.set(config);
		return loaded;
	}
}
