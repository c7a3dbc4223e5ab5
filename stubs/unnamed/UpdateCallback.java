// Stands in for an updater's callback; the code calls nothing on it.
package unnamed;

public interface UpdateCallback {
}
