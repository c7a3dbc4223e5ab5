/*
 * Unit tests for several small pieces. SwitchAction maps an index to a code and reports it once
 * through its callback. SuspendingStep re-enters its owner function and hands the result to the
 * calling continuation. Holder, Transformer and Wrapper are checked for once-only lazy evaluation,
 * plain mapping and key-based equality.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class SmallFragmentsTest {
    /**
     * A record, so two Keys with the same name are equal; the Wrapper checks below rely on that.
     */
    private record Key(String name) implements ElementKey {
    }

    @Test
    public void switchActionCallsBackOnceWithTheCodeOfItsIndex() {
        ActionScope scope = new ActionScope() {
        };
        // Pairs of {index, code}: e.g. 23 gives 0, and both 29 and -1 give 21.
        int[][] indexToCode = {{0, 7}, {4, 1}, {23, 0}, {28, 8}, {29, 21}, {-1, 21}};
        for (int[] pair : indexToCode) {
            List<Object[]> calls = new ArrayList<>();
            // The callback gets a ScopedAction carrying the scope and code, plus false, and invoke
            // itself returns Unit.
            Object result = new SwitchAction((action, flag) -> calls.add(new Object[] {action, flag}), scope, pair[0]).invoke();
            assertSame(Unit.INSTANCE, result);
            assertEquals(1, calls.size());
            ScopedAction action = (ScopedAction) calls.get(0)[0];
            assertSame(scope, action.scope);
            assertEquals("index " + pair[0], pair[1], action.code);
            assertEquals(Boolean.FALSE, calls.get(0)[1]);
        }
    }

    @Test
    public void resumedStepReentersItsOwnerAndHandsItsResultOn() {
        List<Object> finished = new ArrayList<>();
        Continuation<Object> sink = new Continuation<>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                finished.add(result);
            }
        };
        ContinuationBase caller = new ContinuationBase(sink) {
            @Override
            protected Object invokeSuspend(Object result) {
                return "caller got " + result;
            }
        };
        List<Object> entries = new ArrayList<>();
        // The owner receives the step itself as its continuation and reads the result that
        // resumeWith stored.
        SuspendingStep step = new SuspendingStep((input, c) -> {
            entries.add(c);
            return "owner saw " + ((SuspendingStep) c).result;
        }, caller);

        // Trace: "X" is stored, the owner returns "owner saw X", the caller's invokeSuspend makes
        // "caller got owner saw X", and the sink receives it.
        step.resumeWith("X");
        assertEquals("X", step.result);
        // After the resume, label holds Integer.MIN_VALUE.
        assertEquals(Integer.MIN_VALUE, step.label);
        assertEquals(List.of(step), entries);
        assertEquals(List.of("caller got owner saw X"), finished);
    }

    @Test
    public void holderTransformerAndWrapperDoTheirJobs() {
        AtomicInteger runs = new AtomicInteger();
        // The supplier runs only on the first getValue; the second call returns the same "value 1"
        // without running it again.
        Holder holder = new Holder(new LazyValueSource(() -> "value " + runs.incrementAndGet()));
        assertEquals(0, runs.get());
        assertEquals("value 1", holder.delegate.getValue());
        assertEquals("value 1", holder.delegate.getValue());
        assertEquals(1, runs.get());

        TransformInput input = new TransformInput() {
        };
        Transformer transformer = it -> it == input ? "mapped" : "other";
        assertEquals("mapped", transformer.transform(input));

        Wrapper a = new Wrapper(new Key("k"));
        assertEquals(a, new Wrapper(new Key("k")));
        assertEquals(a.hashCode(), new Wrapper(new Key("k")).hashCode());
        assertNotEquals(a, new Wrapper(new Key("j")));
        // A Wrapper equals neither null nor the bare Key it wraps.
        assertNotEquals(a, null);
        assertNotEquals(a, new Key("k"));
    }
}
