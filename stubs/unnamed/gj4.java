// Stands in for datastore's Serializer: the starting value, reading one from a file, writing one out.
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

public interface gj4 {
    Object b();

    Object h(FileInputStream input) throws bt0;

    void c(Object value, ke5 output) throws IOException;
}
