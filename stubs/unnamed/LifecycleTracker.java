// Stands in for a lifecycle registry, handing on to androidx LifecycleRegistry.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleTracker extends LifecycleBase {
	private final LifecycleRegistry registry;

	public LifecycleTracker(LifecycleOwner owner, boolean enforceMainThread) {
		registry = enforceMainThread ? new LifecycleRegistry(owner) : LifecycleRegistry.createUnsafe(owner);
	}

	public void handleEvent(LifecycleEvent event) {
		registry.handleLifecycleEvent(Lifecycle.Event.valueOf(event.name()));
	}

	@Override
	public void addObserver(LifecycleObserver observer) {
		registry.addObserver(observer);
	}

	@Override
	public void removeObserver(LifecycleObserver observer) {
		registry.removeObserver(observer);
	}

	@Override
	public Lifecycle.State getCurrentState() {
		return registry.getCurrentState();
	}
}
