// Stands in for OkHttp's Request, built from a RequestBuilder.
package unnamed;

public final class Request {
    final okhttp3.Request request;

    public Request(RequestBuilder builder) {
        request = new okhttp3.Request.Builder()
                .url(builder.url)
                .headers(((HeadersBuilder) builder.headers).headers.build())
                .method(builder.method, builder.body)
                .build();
    }
}
