// Stands in for Compose's RectangleShapeKt.
package unnamed;

public final class Shapes {
	public static final NodeShape RECTANGLE = new NodeShape(0);
}
