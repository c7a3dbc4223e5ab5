/*
 * Maps an index fixed at construction to one ScopedAction code, then passes that action with
 * Boolean.FALSE to a two-argument callback and returns the unit value.
 */
package unnamed;

public final class SwitchAction implements NoArgFunction {
	/**
	 * Chooses the branch in invoke: the values 0 to 28 each have their own case, and anything
	 * else, including negative values, goes to the default.
	 */
	public final int index;
	/**
	 * Receives the action built in invoke; it is called exactly once for each invoke.
	 */
	public final TwoArgFunction callBacks;
	/**
	 * Passed unchanged into every ScopedAction, so all branches act on the same scope.
	 */
	public final ActionScope scope;

	public SwitchAction(TwoArgFunction callBacks, ActionScope scope, int index) {
		this.index = index;
		this.callBacks = callBacks;
		this.scope = scope;
	}

	@Override
	public final Object invoke() {
		// The mapping follows no formula. Index 0 gives code 7, index 4 gives code 1 and index 23
		// gives code 0. Across the 29 cases and the default, each code from 0 to 29 is produced by
		// exactly one branch, so adding or moving an action means editing the cases by hand and
		// keeping every code unique.
		switch (index) {
				case 0:
					// Every branch passes the same scope and Boolean.FALSE, so the callback can
					// tell the branches apart only by the action's code.
					callBacks.invoke(new ScopedAction(scope, 7), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 1:
					callBacks.invoke(new ScopedAction(scope, 19), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 2:
					callBacks.invoke(new ScopedAction(scope, 9), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 3:
					callBacks.invoke(new ScopedAction(scope, 17), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 4:
					callBacks.invoke(new ScopedAction(scope, 1), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 5:
					callBacks.invoke(new ScopedAction(scope, 10), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 6:
					callBacks.invoke(new ScopedAction(scope, 11), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 7:
					callBacks.invoke(new ScopedAction(scope, 22), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 8:
					callBacks.invoke(new ScopedAction(scope, 20), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 9:
					callBacks.invoke(new ScopedAction(scope, 29), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 10:
					callBacks.invoke(new ScopedAction(scope, 25), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 11:
					callBacks.invoke(new ScopedAction(scope, 14), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 12:
					callBacks.invoke(new ScopedAction(scope, 18), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 13:
					callBacks.invoke(new ScopedAction(scope, 12), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 14:
					callBacks.invoke(new ScopedAction(scope, 26), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 15:
					callBacks.invoke(new ScopedAction(scope, 27), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 16:
					callBacks.invoke(new ScopedAction(scope, 24), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 17:
					callBacks.invoke(new ScopedAction(scope, 2), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 18:
					callBacks.invoke(new ScopedAction(scope, 28), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 19:
					callBacks.invoke(new ScopedAction(scope, 4), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 20:
					callBacks.invoke(new ScopedAction(scope, 6), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 21:
					callBacks.invoke(new ScopedAction(scope, 5), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 22:
					callBacks.invoke(new ScopedAction(scope, 3), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 23:
					callBacks.invoke(new ScopedAction(scope, 0), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 24:
					callBacks.invoke(new ScopedAction(scope, 23), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 25:
					callBacks.invoke(new ScopedAction(scope, 16), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 26:
					callBacks.invoke(new ScopedAction(scope, 13), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 27:
					callBacks.invoke(new ScopedAction(scope, 15), Boolean.FALSE);
					return UnitValue.INSTANCE;
				case 28:
					callBacks.invoke(new ScopedAction(scope, 8), Boolean.FALSE);
					return UnitValue.INSTANCE;
				// Code 21 is reached by every index outside 0 to 28, so an out-of-range index runs
				// this action instead of failing.
				default:
					callBacks.invoke(new ScopedAction(scope, 21), Boolean.FALSE);
					return UnitValue.INSTANCE;
			}
        }
}
