// Stand-in for an R8-merged SDK dispatcher: holds a task to execute.
package app.work;

public class TaskHolder {
    /** Work that can be executed. */
    public interface Task {
        void execute();
    }

    public Task task;
}
