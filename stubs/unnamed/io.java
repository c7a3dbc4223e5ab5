// Stands in for an SDK startup call; there is no service to start.
package unnamed;

public final class io {
    private io() {
    }

    public static void e() {
    }
}
