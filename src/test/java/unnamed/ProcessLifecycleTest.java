/*
 * Exercises the resume path of the ProcessLifecycle singleton. Two activity resumes move its
 * lifecycle to RESUMED with a single ON_RESUME. A resume made while a delayed runnable is queued
 * removes that runnable without a second ON_RESUME.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessLifecycleTest {
	// one test: the process lifecycle is a singleton
	@Test
	public void firstResumeResumesTheProcessOnceAndALaterOneDropsThePendingPause() {
		ProcessLifecycle process = ProcessLifecycle.instance;
		List<Lifecycle.Event> events = new ArrayList<>();
		process.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> events.add(event));

		process.activityResumed();
		process.activityResumed();
		assertEquals(Lifecycle.State.RESUMED, process.getLifecycle().getCurrentState());
		assertEquals(1, Collections.frequency(events, Lifecycle.Event.ON_RESUME));
		// dispatchPending is already cleared after the first resume.
		assertFalse(process.dispatchPending);

		// every activity paused, the delayed pause queued but not run yet
		process.resumedCount = 0;
		// A fresh main-looper Handler holds the 700 ms post; Robolectric's paused looper does not
		// run it during the test, so hasCallbacks can see whether activityResumed removed it.
		process.handler = new Handler(Looper.getMainLooper());
		process.handler.postDelayed(process.resumeRunnable, 700);
		process.activityResumed();
		assertFalse(process.handler.hasCallbacks(process.resumeRunnable));
		assertEquals(1, Collections.frequency(events, Lifecycle.Event.ON_RESUME));
		assertEquals(Lifecycle.State.RESUMED, process.getLifecycle().getCurrentState());
	}
}
