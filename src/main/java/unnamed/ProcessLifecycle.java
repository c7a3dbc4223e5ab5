/*
 * Tracks how many activities are resumed and exposes a lifecycle registry driven by that count. A
 * single instance is created statically, alongside a companion.
 */
package unnamed;

import android.os.Handler;

public final class ProcessLifecycle implements LifecycleSource {
	public static final ProcessLifecycleCompanion Companion = new ProcessLifecycleCompanion();
	public static final ProcessLifecycle instance = new ProcessLifecycle();

	
	public int resumedCount;
	public int startedCount;
	public boolean dispatchPending = true, stopPending = true;
	public Handler handler;

	public final LifecycleTracker registry = new LifecycleTracker(this, true);

	public final OwnerRunnable resumeRunnable = new OwnerRunnable(16, this);
    public final OwnerTask stopRunnable = new OwnerTask(15, this);

	public final void activityResumed() {
		resumedCount += 1;
		// Only the zero-to-one transition acts: ON_RESUME is dispatched once while still pending,
		// and otherwise any queued resumeRunnable is removed, which needs handler to be set first.
		if (resumedCount == 1) {
			if (dispatchPending) {
				registry.handleEvent(LifecycleEvent.ON_RESUME);
				dispatchPending = false;
			} else {
				handler.removeCallbacks(resumeRunnable);
			}
		}

	}
	
	@Override
	public final LifecycleBase getLifecycle() {
      return registry;
   }
}
