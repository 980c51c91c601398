// Stand-in for a coroutine semaphore (renamed sync.PermitPool): a counting semaphore with some permits already taken.
package sync;

import java.util.concurrent.Semaphore;

public class PermitPool extends Semaphore {
    public PermitPool(int permits, int acquiredPermits) {
        super(permits - acquiredPermits);
    }
}
