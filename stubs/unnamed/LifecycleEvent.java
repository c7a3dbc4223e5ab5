// Stands in for lifecycle events (androidx Lifecycle.Event).
package unnamed;

public enum LifecycleEvent {
	ON_RESUME, ON_PAUSE
}
