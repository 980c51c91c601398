// Stand-in for a media player's load info (R8-renamed app.cache.ResponseMeta).
package app.cache;

public class ResponseMeta {
}
