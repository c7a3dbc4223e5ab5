// Stands in for the coroutine dispatcher of blocking work (Dispatchers.IO).
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object f01 {
    @JvmField
    val x: CoroutineContext = Dispatchers.IO
}
