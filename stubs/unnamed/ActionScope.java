// Stands in for the scope a ScopedAction acts on; nothing of it is called.
package unnamed;

public interface ActionScope {
}
