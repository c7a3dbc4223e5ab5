// Stands in for OkHttp's call: sends the request through the client.
package unnamed;

import java.io.IOException;

public final class RealCall {
    private final OkHttpClient client;
    private final Request request;

    public RealCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public Response execute() throws IOException {
        return new Response(client.client.newCall(request.request).execute());
    }
}
