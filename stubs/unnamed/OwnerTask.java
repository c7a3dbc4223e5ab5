// Stands in for a merged-lambda class whose body (id 15) the code doesn't show; it only holds its place.
package unnamed;

public final class OwnerTask {
	public OwnerTask(int id, ProcessLifecycle owner) {
	}
}
