// Stand-in for an R8-merged SDK dispatcher: holds the executor of a task queue.
package app.tasks;

public class TaskQueue {
    public Object executor;
}
