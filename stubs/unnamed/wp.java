// Stands in for the message's data map (androidx.collection.ArrayMap).
package unnamed;

import androidx.collection.ArrayMap;

public final class wp extends ArrayMap<String, String> {
}
