// Stand-in for a support SDK's network request (renamed net.Request): a URL sent through an HttpClient.
package net;

import http.HttpClient;

public class Request {
    public final HttpClient client;
    public final String url;
    public final int method;

    public Request(HttpClient client, String url, int method) {
        this.client = client;
        this.url = url;
        this.method = method;
    }

    /** Sends this request with config (headers and body) and gives the response. */
    public Response execute(Object config) {
        return client.execute(this, config);
    }

    public static class Response {
        public int status;
    }
}
