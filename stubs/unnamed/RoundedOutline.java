// Stands in for Compose's Outline.Rounded; path is set only for corners that the round rect can't draw.
package unnamed;

public final class RoundedOutline extends ShapeOutline {
	public final RoundRectBounds roundRect;
	public OutlinePath path;

	public RoundedOutline(RoundRectBounds roundRect) {
		this.roundRect = roundRect;
	}
}
