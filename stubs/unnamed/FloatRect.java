// Stands in for Compose's geometry.Rect.
package unnamed;

/**
 * This stub compares by identity, unlike Compose's Rect, a data class that compares by value.
 */
public final class FloatRect {
	public final float left, top, right, bottom;

	public FloatRect(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
