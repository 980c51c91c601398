// Stand-in for an HTTP client's message type (renamed analytics.MessageSource).
package analytics;

public interface MessageSource {
}
