// Stands in for the companion of the process lifecycle; the code calls nothing on it.
package unnamed;

public final class ProcessLifecycleCompanion {
}
