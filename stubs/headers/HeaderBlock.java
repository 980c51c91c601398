// Stand-in for an HTTP client's headers (renamed headers.HeaderBlock).
package headers;

public interface HeaderBlock {
}
