// Stands in for the ad SDK's AIDL banner callback interface.
package unnamed;

import android.os.IInterface;

public interface BannerCallback extends IInterface {
   void onAdFailure(AdErrorParcel error);
}
