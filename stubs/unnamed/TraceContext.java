// Stands in for a tracing context.
package unnamed;

public interface TraceContext {
}
