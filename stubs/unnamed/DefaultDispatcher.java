// Stands in for the coroutines' default scheduler (Dispatchers.Default).
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DefaultDispatcher {
    final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
}
