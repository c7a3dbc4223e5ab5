// Stands in for Firebase's RemoteMessage.Notification: a title, b body, c image URL.
package unnamed;

public final class z54 {
    public String a;
    public String b;
    public String c;
}
