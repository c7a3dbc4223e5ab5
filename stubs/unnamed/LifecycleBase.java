// Stands in for library statics merged onto one class (Compose's observeReads).
package unnamed;

public abstract class LifecycleBase {
	// No state reads to watch here: the task runs at once.
	public static void observeReads(ModifierNode node, Runnable task) {
		task.run();
	}
}
