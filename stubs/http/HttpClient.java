// Stand-in for a support SDK's HTTP client (renamed http.HttpClient): whoever supplies it does the transfer.
package http;

import net.Request;

public interface HttpClient {
    Request.Response execute(Request request, Object config);
}
