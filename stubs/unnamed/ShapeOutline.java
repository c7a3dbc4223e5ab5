// Stands in for Compose's Outline: a rectangle, rounded rectangle or path.
package unnamed;

public abstract class ShapeOutline {
}
