// Stands in for Compose's Outline.Rectangle.
package unnamed;

public final class RectOutline extends ShapeOutline {
	public final FloatRect rect;

	public RectOutline(FloatRect rect) {
		this.rect = rect;
	}
}
