// Stands in for Compose's geometry.RoundRect with one corner radius, packed x (high 32 bits) and y.
package unnamed;

public final class RoundRectBounds {
	public final float left, top, right, bottom;
	public final long topLeftRadius;

	public RoundRectBounds(float left, float top, float right, float bottom, long topLeftRadius) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.topLeftRadius = topLeftRadius;
	}
}
