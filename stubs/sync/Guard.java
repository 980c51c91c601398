// Stand-in for the datatransport synchronization guard (renamed sync.Guard).
package sync;

public interface Guard {
}
