// Stands in for the ad SDK's parcel helpers; hands on to the platform's Parcel methods.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
   private ParcelUtils() {
   }

   // A leading int flag: 0 reads null, anything else the object.
   public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
      return parcel.readTypedObject(creator);
   }

   public static void enforceNoDataAvail(Parcel parcel) {
      parcel.enforceNoDataAvail();
   }
}
