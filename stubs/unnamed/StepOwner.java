// Stands in for the owner of a suspend function: execute(input, continuation) in its compiled form.
package unnamed;

import kotlin.coroutines.Continuation;

public interface StepOwner {
    Object execute(StepInput input, Continuation<Object> continuation);
}
