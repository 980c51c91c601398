// Stand-in for a player's listener event (renamed playercommon.ListenerInvoker): told to one listener.
package playercommon;

public interface ListenerInvoker<T> {
    void invoke(T listener);
}
