// Stands in for a function bound to a trace context: its step runs under that context.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class ContextBoundTask implements AsyncFunction<Object, Object> {
	private final TraceContext context;
	private final UpdateStep step;

	public ContextBoundTask(TraceContext context, int id, UpdateStep step) {
		this.context = context;
		this.step = step;
	}

	@Override
	public ListenableFuture<Object> apply(Object data) throws Exception {
		return TraceContexts.within(context, () -> step.apply(data));
	}
}
