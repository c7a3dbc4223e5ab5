// Stands in for Compose's SemanticsPropertyReceiver: the semantics properties by name.
package unnamed;

import java.util.HashMap;

public final class SemanticsReceiver extends HashMap<String, Object> {
}
