// Stands in for a tracing library's current context, kept per thread.
package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;

public final class TraceContexts {
	static final ThreadLocal<TraceContext> CURRENT = new ThreadLocal<>();

	public static TraceContext current() {
		return CURRENT.get();
	}

	// Runs body with context current on this thread, then puts the previous one back
	static <T> ListenableFuture<T> within(TraceContext context, AsyncCallable<T> body) throws Exception {
		TraceContext previous = CURRENT.get();
		CURRENT.set(context);
		try {
			return body.call();
		} finally {
			CURRENT.set(previous);
		}
	}
}
