/*
 * Runs updates for one configuration through a queue, each under a trace span named "Update " plus
 * the configuration name. The constructor sets up a shared future for the execution context, a
 * shared future that loads the configuration, the queue and the tracer, and registers a first step
 * in listeners. Each update call takes the shared context, queues a preparatory step and then the
 * main multi-part task, and links the task's future to that context for cancellation. It then
 * registers the callback and maps the task's future into the returned future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class Updater {
	public final UpdateConfig config;

	public final SerialQueue queue;
	public final SharedFuture contextFuture, configFuture;

	public final String name;
	public final UpdateCallback callback;
	public final Tracer tracer;

	/**
	 * Guards listeners; the constructor adds its registration step while holding this lock.
	 */
	public final Object lock = new Object();
	public List listeners = new ArrayList();
	
	public Updater(UpdateConfig config, UpdateCallback callback) {
		var scope = new BoundTask();
		scope.target = this;
		this.contextFuture = new SharedFuture(scope);
		this.config = config;
		this.callback = callback;
		this.name = config.name;
		ConfigCallable loader = new ConfigCallable(26, config);
		configFuture = new SharedFuture(loader);
		queue = new SerialQueue(7);
		tracer = new Tracer(22);
		UpdateStep registration = new UpdateStep(4, this);
		synchronized (lock) {listeners.add(registration);}
	}

	public ChainedFuture update(UpdateOptions options, UpdateContext updateContext) {
		UpdateStep step = new UpdateStep(3, options);
		TraceContext context = TraceContexts.current();
		ContextBoundTask task = new ContextBoundTask(context, 4, step);
		Ticker ticker = Tickers.DEFAULT;
		LifecycleBase.checkNotNull(ticker, "ticker");
		ticker.read();

		tracer.getClass();
		TraceSpan span = Tracer.beginSpan("Update " + name);
		ChainedFuture result;
		try {
			// Every update call uses the same context from the shared context future, so the
			// preparatory step and the main task of all calls share it.
			PendingFuture ctx = contextFuture.get();
			// The preparatory step is submitted before the main task, and both use the inline
			// executor.
			queue.submit(new FutureStep(20, ctx), InlineExecutor.INSTANCE);
			ListenableFuture future = queue.submit(
					Tracing.wrap(new MultiTask(this, ctx, task, updateContext, 25)), InlineExecutor.INSTANCE);
			FutureUtils.propagateCancellation(future, ctx);
			FutureUtils.register(callback);
			result = FutureUtils.transform(future, new ResultMapper(), InlineExecutor.INSTANCE);
			span.attach(result);
		} catch (Throwable th) {
			// If closing the span fails while an earlier throwable is already propagating, the
			// close failure is attached as suppressed, so callers see the original throwable.
			try {span.close();} catch (Throwable closeEx) {th.addSuppressed(closeEx);}
			throw th;
		}
		span.close();
		return result;
	}
	
}
