// Stands in for Compose's DrawModifierNodeKt: asks the node's owner to draw again.
package unnamed;

public final class NodeInvalidation {
	public static void invalidateDraw(ModifierNode node) {
		if (node.owner != null) {
			node.owner.invalidate();
		}
	}
}
