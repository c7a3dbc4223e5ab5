// Stands in for OkHttp's Headers.Builder.
package unnamed;

public final class HeadersBuilder {
    final okhttp3.Headers.Builder headers = new okhttp3.Headers.Builder();

    public HeadersBuilder add(String name, String value) {
        headers.add(name, value);
        return this;
    }
}
