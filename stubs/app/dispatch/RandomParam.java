// Stand-in for an R8-merged SDK dispatcher (type only).
package app.dispatch;

public class RandomParam {
}
