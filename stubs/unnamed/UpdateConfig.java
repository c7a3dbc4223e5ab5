// Stands in for an updater's configuration: its name and the data that its updates change.
package unnamed;

public final class UpdateConfig {
	public final String name;
	public volatile Object data;

	public UpdateConfig(String name, Object data) {
		this.name = name;
		this.data = data;
	}
}
