// Stands in for a tracing span: ends when closed or, once attached to a future, when that future completes.
package unnamed;

public final class TraceSpan implements TraceContext {
	public final String name;
	public volatile boolean ended;
	private final TraceContext parent;
	private volatile boolean attached;

	TraceSpan(String name, TraceContext parent) {
		this.name = name;
		this.parent = parent;
	}

	public void attach(ChainedFuture future) {
		attached = true;
		future.addListener(() -> ended = true, InlineExecutor.INSTANCE);
	}

	public void close() {
		TraceContexts.CURRENT.set(parent);
		if (!attached) ended = true;
	}
}
