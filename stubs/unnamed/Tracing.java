// Stands in for a tracing wrapper: the task runs under the context that was current when it was wrapped.
package unnamed;

import com.google.common.util.concurrent.AsyncCallable;

public final class Tracing {
	public static AsyncCallable<Object> wrap(MultiTask task) {
		TraceContext context = TraceContexts.current();
		return () -> TraceContexts.within(context, task);
	}
}
