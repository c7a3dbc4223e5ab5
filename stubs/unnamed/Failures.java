// Stands in for the Kotlin "when" that matched no branch.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Failures {
	public static void unreachable() {
		throw new NoWhenBranchMatchedException();
	}
}
