// Stand-in for an HTTP client's request (renamed request.RequestData): its URL.
package request;

public interface RequestData {
    Object getUrl();
}
