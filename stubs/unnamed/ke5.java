// Stands in for datastore's stream wrapper handed to a serializer's write.
package unnamed;

import java.io.OutputStream;

public final class ke5 {
    public final OutputStream v;

    public ke5(OutputStream v) {
        this.v = v;
    }
}
