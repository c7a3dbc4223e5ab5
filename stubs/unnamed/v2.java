// Stands in for the billing SDK's purchase record, valid until v.
package unnamed;

import java.util.Date;

public final class v2 {
    public Date v;
}
