// Stands in for a settable future (Guava's SettableFuture is final).
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public final class PendingFuture extends AbstractFuture<Object> {
	@Override
	public boolean set(Object value) {
		return super.set(value);
	}
}
