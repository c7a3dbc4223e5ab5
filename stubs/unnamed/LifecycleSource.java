// Stands in for a lifecycle owner (androidx LifecycleOwner).
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleSource extends LifecycleOwner {
	@Override
	LifecycleBase getLifecycle();
}
