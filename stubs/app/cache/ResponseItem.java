// Stand-in for a media player's queued period (R8-renamed app.cache.ResponseItem).
package app.cache;

public class ResponseItem {
}
