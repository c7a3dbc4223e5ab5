// Stands in for OkHttp's Response, with its status as fields.
package unnamed;

import java.io.Closeable;

public final class Response implements Closeable {
    public final int code;
    public final boolean isSuccessful;
    public final ResponseBody body;
    private final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
        this.code = response.code();
        this.isSuccessful = response.isSuccessful();
        this.body = response.body() == null ? null : new ResponseBody(response.body());
    }

    @Override
    public void close() {
        response.close();
    }
}
