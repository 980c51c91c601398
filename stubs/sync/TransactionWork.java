// Stand-in for the datatransport store's unit of work (renamed sync.TransactionWork).
package sync;

public interface TransactionWork<T> {
    T execute();
}
