// Stand-in for a coroutine semaphore's settings (renamed sync.PermitPoolConfig): the size of its waiter segments.
package sync;

public final class PermitPoolConfig {
    public static int segmentSize = 16;

    private PermitPoolConfig() {
    }
}
