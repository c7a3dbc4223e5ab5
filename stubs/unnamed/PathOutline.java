// Stands in for Compose's Outline.Generic.
package unnamed;

public final class PathOutline extends ShapeOutline {
	public final OutlinePath path;

	public PathOutline(OutlinePath path) {
		this.path = path;
	}
}
