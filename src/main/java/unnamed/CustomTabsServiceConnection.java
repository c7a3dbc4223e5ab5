/*
 * Turns the raw service binder into a TabsService and hands it, paired with the component name, to
 * the subclass through onConnected. A binder whose local interface is already a TabsService is
 * used directly, any other binder is wrapped in a proxy, and a null binder gives a null service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
	public Context context;

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// Without a context the connection is only logged, and onConnected is never called.
		if (context != null) {
			TabsService tabsService;
			if (service == null) {
				tabsService = null;
			} else {
				IInterface local = service.queryLocalInterface(TabsService.DESCRIPTOR);
				if (local instanceof TabsService) {
					tabsService = (TabsService) local;
				} else {
					// remote binder: talk to it through a proxy
					TabsServiceProxy proxy = new TabsServiceProxy();
					proxy.remote = service;
					tabsService = proxy;
				}
			}
			onConnected(new TabsClient(tabsService, name));
		} else {
			DebugLog.warn("Custom Tabs Service connected before an applicationcontext has been provided.");
		}
	}

	public abstract void onConnected(TabsClient pair);
}
