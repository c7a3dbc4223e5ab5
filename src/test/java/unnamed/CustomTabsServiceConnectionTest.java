/*
 * Checks how CustomTabsServiceConnection turns onServiceConnected into onConnected(TabsClient).
 * With a context set, a binder holding a local TabsService yields that same service, and any other
 * binder is wrapped in a TabsServiceProxy. A null binder yields a null service, and each client
 * keeps the component name. Without a context nothing reaches onConnected and a warning is logged.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.os.Binder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceConnectionTest {
	private final List<TabsClient> clients = new ArrayList<>();
	private final ComponentName name = new ComponentName("com.example.browser", "com.example.browser.TabsService");
	private final CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
		@Override
		public void onConnected(TabsClient client) {
			clients.add(client);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	@Test
	public void withAContextTheSubclassGetsTheServiceBehindTheBinder() {
		// The context field has to be set before connecting for any client to be built.
		connection.context = RuntimeEnvironment.getApplication();
		Binder local = new Binder();
		TabsService service = () -> local;
		// attachInterface makes queryLocalInterface on this binder return service for
		// TabsService.DESCRIPTOR, so no proxy is needed.
		local.attachInterface(service, TabsService.DESCRIPTOR);
		Binder remote = new Binder();

		connection.onServiceConnected(name, local);
		connection.onServiceConnected(name, remote);
		connection.onServiceConnected(name, null);

		assertSame(service, clients.get(0).service);
		assertSame(remote, ((TabsServiceProxy) clients.get(1).service).remote);
		assertNull(clients.get(2).service);
		for (TabsClient client : clients) assertSame(name, client.name);
	}

	@Test
	public void withoutAContextOnlyAWarningIsLogged() {
		// No context was set in this test.
		connection.onServiceConnected(name, new Binder());
		assertTrue(clients.isEmpty());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.WARN
				&& log.msg.startsWith("Custom Tabs Service connected before")));
	}
}
