// Stands in for the ad SDK's proxy to a mediation interscroller ad binder.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class InterscrollerAdProxy implements IInterface {
   private final IBinder remote;

   public InterscrollerAdProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public IBinder asBinder() {
      return remote;
   }
}
