// Stands in for future helpers, handing on to Guava's.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FutureUtils {
	// what registering does is not in the code: the callbacks are kept here
	public static final Set<UpdateCallback> registered = Collections.synchronizedSet(new HashSet<>());

	// One way: cancelling the shared context cancels the future, never the other way round
	public static void propagateCancellation(ListenableFuture<?> future, PendingFuture context) {
		context.addListener(() -> {if (context.isCancelled()) future.cancel(false);}, InlineExecutor.INSTANCE);
	}

	public static void register(UpdateCallback callback) {
		registered.add(callback);
	}

	public static ChainedFuture transform(ListenableFuture<Object> future, ResultMapper mapper, InlineExecutor executor) {
		return new ChainedFuture(Futures.transform(future, mapper, executor));
	}
}
