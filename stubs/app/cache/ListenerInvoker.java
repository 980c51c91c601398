// Stand-in for a player's listener event (renamed app.cache.ListenerInvoker): told to one listener.
package app.cache;

public interface ListenerInvoker {
    void invoke(Object listener);
}
