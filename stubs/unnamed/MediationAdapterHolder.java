// Stands in for the ad SDK's holder of a mediation adapter's load callback.
package unnamed;

public final class MediationAdapterHolder {
   public final Object callback;

   public MediationAdapterHolder(Object callback) {
      this.callback = callback;
   }
}
