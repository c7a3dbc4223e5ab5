// Stands in for Compose's graphics.Path, on the framework's Path.
package unnamed;

import android.graphics.Path;

public final class OutlinePath extends Path {
}
