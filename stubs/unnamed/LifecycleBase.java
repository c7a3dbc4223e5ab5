// Stand-in for a lifecycle (androidx Lifecycle), also carrying a merged static helper
package unnamed;

import androidx.lifecycle.Lifecycle;

import com.google.common.base.Preconditions;

public abstract class LifecycleBase extends Lifecycle {
	public static <T> T checkNotNull(T value, String name) {
		return Preconditions.checkNotNull(value, name);
	}
}
