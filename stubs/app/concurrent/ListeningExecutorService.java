// Stand-in for Guava's listening executor service (renamed app.concurrent.ListeningExecutorService).
package app.concurrent;

import java.util.concurrent.ExecutorService;

public interface ListeningExecutorService extends ExecutorService {
}
