// Stand-in for an R8-merged SDK dispatcher (media3 ListenerSet.Event): calls one listener.
package util;

public interface ListenerInvoker {
    void invoke(Object listener);
}
