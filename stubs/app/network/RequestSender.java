// Stand-in for an R8-merged SDK dispatcher (HTTP sender): no network, every request comes back unsent with status 0.
package app.network;

import android.content.Context;

public class RequestSender {
    /** The outcome of a request. */
    public static final class Response {
        public final int statusCode;
        public final String body;

        public Response(int statusCode, String body) {
            this.statusCode = statusCode;
            this.body = body;
        }
    }

    public final Context context;
    public final String endpoint;
    public final int method;

    public RequestSender(Context context, String endpoint, int method) {
        this.context = context;
        this.endpoint = endpoint;
        this.method = method;
    }

    public Response send(Object request) {
        return new Response(0, "");
    }
}
