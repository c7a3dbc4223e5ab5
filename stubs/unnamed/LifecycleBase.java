// Stands in for androidx Lifecycle, with library statics merged onto it (Guava's checkNotNull, Compose's observeReads).
package unnamed;

import androidx.lifecycle.Lifecycle;

import com.google.common.base.Preconditions;

public abstract class LifecycleBase extends Lifecycle {
	public static <T> T checkNotNull(T value, String name) {
		return Preconditions.checkNotNull(value, name);
	}

	// No state reads to watch here: the task runs at once.
	public static void observeReads(ModifierNode node, Runnable task) {
		task.run();
	}
}
