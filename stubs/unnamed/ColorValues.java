// Stands in for Compose's Color value class (packed longs).
package unnamed;

public final class ColorValues {
	public static final long UNSPECIFIED = 16L;

	public static boolean colorEquals(long a, long b) {
		return a == b;
	}
}
