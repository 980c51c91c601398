// Stand-in for an SDK's background runner (renamed exec.TaskRunner).
package exec;

public interface TaskRunner {
    void submit(Runnable task);
}
