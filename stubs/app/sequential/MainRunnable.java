// Stand-in for an R8-merged SDK dispatcher: wraps a runnable.
package app.sequential;

public final class MainRunnable implements Runnable {
    public final Runnable task;
    public final int kind;

    public MainRunnable(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }
}
