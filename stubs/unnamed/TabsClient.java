// Stands in for a custom-tabs client: the connected service and its component name.
package unnamed;

import android.content.ComponentName;

public final class TabsClient {
	public final TabsService service;
	public final ComponentName name;

	public TabsClient(TabsService service, ComponentName name) {
		this.service = service;
		this.name = name;
	}
}
