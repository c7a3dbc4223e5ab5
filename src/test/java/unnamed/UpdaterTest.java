/*
 * Tests Updater's queue of updates on UpdateConfig data. Each update function gets the previous
 * result and runs only after the previous update finishes, inside a trace span named after the
 * config. A failing or cancelled update does not stop the ones after it. The last test checks that
 * LogConfig keeps the level, logger set and formatter it is given.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.junit.Test;

public class UpdaterTest {
	/**
	 * Config "cfg" starts with data 1.
	 */
	private final Updater updater = new Updater(new UpdateConfig("cfg", 1), new UpdateCallback() {});

	private ChainedFuture update(UpdateOptions options) {
		return updater.update(options, null);
	}

	@Test
	public void updatesRunInOrderEachOnThePreviousResultUnderASpan() throws Exception {
		SettableFuture<Object> slow = SettableFuture.create();
		// Trace: the first update waits on slow and then gives 1 + 1 = 2; the second update gets 2
		// and gives 20, which ends up in config.data.
		ChainedFuture first = update(data -> Futures.transform(slow, x -> (int) data + 1, Runnable::run));
		ChainedFuture second = update(data -> Futures.immediateFuture((int) data * 10));
		TraceSpan span = Tracer.spans.get(Tracer.spans.size() - 2);
		assertEquals("Update cfg", span.name);
		// While slow is pending, the second update has not finished and the span has not ended.
		assertFalse(second.isDone() || span.ended);

		slow.set("go");
		assertEquals(2, first.get());
		assertEquals(20, second.get());
		assertTrue(span.ended);
		assertEquals(20, updater.config.data);
	}

	@Test
	public void aFailedOrCancelledUpdateLeavesTheNextOneRunning() throws Exception {
		SettableFuture<Object> slow = SettableFuture.create();
		// Trace from data 1: running is cancelled, but slow's later value 2 still feeds the chain.
		// failed throws, and skipped's 100 is dropped by its cancel. next gets 2 + 5 = 7, and a
		// later update gets 7 + 1 = 8.
		ChainedFuture running = update(data -> slow);
		ChainedFuture failed = update(data -> {throw new IllegalStateException("bad update");});
		ChainedFuture skipped = update(data -> Futures.immediateFuture(100));
		ChainedFuture next = update(data -> Futures.immediateFuture((int) data + 5));
		skipped.cancel(true);
		running.cancel(true);
		slow.set(2);

		ExecutionException e = assertThrows(ExecutionException.class, failed::get);
		assertEquals("bad update", e.getCause().getMessage());
		assertEquals(7, next.get());
		// The cancels leave the updater's context future itself uncancelled.
		assertFalse(updater.contextFuture.get().isCancelled());
		assertEquals(8, update(data -> Futures.immediateFuture((int) data + 1)).get());
	}

	@Test
	public void logConfigKeepsWhatItIsGiven() {
		MultiTask formatter = new MultiTask(updater, null, null, null, 25);
		LogConfig config = new LogConfig(Level.FINE, Set.of("app"), formatter);
		assertEquals(Level.FINE, config.level);
		assertEquals(Set.of("app"), config.loggers);
		assertSame(formatter, config.formatter);
	}
}
