// Stands in for Compose's Size value class (packed longs, compared bit for bit).
package unnamed;

public final class SizeValues {
	public static boolean sizeEquals(long a, long b) {
		return a == b;
	}
}
