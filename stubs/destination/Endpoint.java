// Stand-in for an event delivery library's destination (renamed destination.Endpoint): its address, given in two parts.
package destination;

public final class Endpoint {
    public final String url;

    public Endpoint(String start, String end) {
        this.url = start + end;
    }
}
