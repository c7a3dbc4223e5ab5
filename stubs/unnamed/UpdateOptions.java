// Stands in for the update a caller asks for: the new data from the current data, as a future.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;

public interface UpdateOptions extends AsyncFunction<Object, Object> {
}
