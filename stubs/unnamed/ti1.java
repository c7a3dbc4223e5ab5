// Stands in for the ads SDK's startup manager: s marks it started; a() and b() have no ad service to reach.
package unnamed;

public final class ti1 {
    public static boolean s;

    private ti1() {
    }

    public static void a() {
    }

    public static void b() {
    }
}
