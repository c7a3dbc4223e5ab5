// Stands in for the ad SDK's state of a loaded banner ad.
package unnamed;

import android.view.View;

public final class BannerAdState {
   public View view;
   public InterscrollerAdProxy interscrollerAd;
}
