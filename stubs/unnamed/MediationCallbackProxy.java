// Stands in for the ad SDK's bridge to a mediation load callback; records what it is told.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MediationCallbackProxy {
   public int loaded;
   public final List<AdErrorParcel> failures = new ArrayList<>();

   public void reportLoaded() {
      loaded++;
   }

   public void reportFailure(int code, String message) {
      failures.add(new AdErrorParcel(code, message, "com.google.android.gms.ads"));
   }

   public void reportError(AdErrorParcel error) {
      failures.add(error);
   }
}
