// Stands in for a merged-lambda class; id 16 is the process's delayed pause.
package unnamed;

public final class OwnerRunnable implements Runnable {
	private final ProcessLifecycle owner;

	public OwnerRunnable(int id, ProcessLifecycle owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// no activity resumed any more: the process pauses, and the next resume is dispatched again
		if (owner.resumedCount == 0) {
			owner.dispatchPending = true;
			owner.registry.handleEvent(LifecycleEvent.ON_PAUSE);
		}
	}
}
