// Stand-in for an R8-merged SDK dispatcher (media period holder, type only).
package media;

public class ResponseItem {
}
