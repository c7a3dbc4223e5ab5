// Stands in for Compose's Modifier.Node: a piece of drawing attached to the view that owns it.
package unnamed;

import android.view.View;

public abstract class ModifierNode {
	public View owner;

	public abstract boolean shouldAutoInvalidate();
}
