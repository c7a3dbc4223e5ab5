// Stands in for a tracer: a span begun is current on its thread until closed; every span begun is kept in spans.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Tracer {
	public static final List<TraceSpan> spans = new CopyOnWriteArrayList<>();

	public Tracer(int id) {
	}

	public static TraceSpan beginSpan(String name) {
		TraceSpan span = new TraceSpan(name, TraceContexts.current());
		TraceContexts.CURRENT.set(span);
		spans.add(span);
		return span;
	}
}
