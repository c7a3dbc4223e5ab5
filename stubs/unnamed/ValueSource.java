// Stands in for kotlin.Lazy.
package unnamed;

import kotlin.Lazy;

public interface ValueSource extends Lazy<Object> {
}
