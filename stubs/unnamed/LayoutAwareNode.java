// Stands in for Compose's ObserverModifierNode (told when what it read has changed).
package unnamed;

public interface LayoutAwareNode {
	void onLayoutChanged();
}
