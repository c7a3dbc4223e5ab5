// Stands in for the ad SDK's object-wrapper binder interface.
package unnamed;

import android.os.IInterface;

public interface WrappedObject extends IInterface {
}
