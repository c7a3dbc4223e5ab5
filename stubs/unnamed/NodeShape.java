// Stands in for Compose's Shape: a rectangle whose corners all have one radius (0: square corners).
package unnamed;

public final class NodeShape {
	public final float radius;

	public NodeShape(float radius) {
		this.radius = radius;
	}

	// One radius for every corner, so the layout direction does not change the outline.
	public ShapeOutline createOutline(long size, LayoutDir direction, DrawContext density) {
		float width = Float.intBitsToFloat((int) (size >> 32));
		float height = Float.intBitsToFloat((int) size);
		if (radius == 0) {
			return new RectOutline(new FloatRect(0, 0, width, height));
		}
		return new RoundedOutline(new RoundRectBounds(0, 0, width, height, OutlineDrawing.pack(radius, radius)));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof NodeShape && ((NodeShape) other).radius == radius;
	}

	@Override
	public int hashCode() {
		return Float.hashCode(radius);
	}
}
