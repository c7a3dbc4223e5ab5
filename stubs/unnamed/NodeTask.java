// Stands in for the compiled lambda (id 4) that builds a node's outline for the size and direction drawn.
package unnamed;

public final class NodeTask implements Runnable {
	private final PainterNode node;
	private final DrawContext scope;

	public NodeTask(PainterNode node, int id, DrawContext scope) {
		this.node = node;
		this.scope = scope;
	}

	@Override
	public void run() {
		node.pendingOutline = node.shape.createOutline(scope.drawScope.getSize(), scope.getLayoutDirection(), scope);
	}
}
