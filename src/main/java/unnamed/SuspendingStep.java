/*
 * Holds the state of a suspending call made by an owner. When resumed, it stores the result, sets
 * the sign bit of label and calls the owner's execute with itself.
 */
package unnamed;

public final class SuspendingStep extends ContinuationBase {
	public Object handle;
	public Object value;
	public Object result;
	public Object receiver;
	public StepInput input;
	public StepState state;
	public int label;
	
	public final StepOwner owner;

	public SuspendingStep(StepOwner owner, ContinuationBase completion) {
		super(completion);
		this.owner = owner;
	}

	// marks the continuation as resumed and re-enters the owner
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return owner.execute(null, this);
	}
}
