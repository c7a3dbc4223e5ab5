// Stands in for a chainable future: completes as the future it follows, and cancels it when cancelled.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class ChainedFuture extends AbstractFuture<Object> {
	ChainedFuture(ListenableFuture<?> source) {
		setFuture(source);
	}
}
