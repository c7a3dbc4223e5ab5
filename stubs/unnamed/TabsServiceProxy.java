// Stands in for the proxy to a custom-tabs service in another process.
package unnamed;

import android.os.IBinder;

public final class TabsServiceProxy implements TabsService {
	public IBinder remote;

	@Override
	public IBinder asBinder() {
		return remote;
	}
}
