package unnamed;

// The companion object of AppFirebaseMessagingService; it holds nothing.
public final class oo {
}
