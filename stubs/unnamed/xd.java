// Stands in for an SDK startup call; there is no service to start.
package unnamed;

public final class xd {
    private xd() {
    }

    public static void u() {
    }
}
