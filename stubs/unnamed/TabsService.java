// Stands in for the custom-tabs service interface.
package unnamed;

import android.os.IInterface;

public interface TabsService extends IInterface {
	String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";
}
