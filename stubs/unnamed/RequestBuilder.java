// Stands in for OkHttp's Request.Builder; GET unless a method is set.
package unnamed;

public final class RequestBuilder {
    public Object headers = new HeadersBuilder();
    String url;
    String method = "GET";
    okhttp3.RequestBody body;

    public RequestBuilder(int flags) {
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder method(String method, okhttp3.RequestBody body) {
        this.method = method;
        this.body = body;
        return this;
    }
}
