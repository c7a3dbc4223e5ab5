// Stands in for the billing SDK's purchase lookup: the app is unpaid, so there is no purchase record.
package unnamed;

public final class u2 {
    private u2() {
    }

    public static v2 b() {
        return null;
    }
}
