// Stand-in for an R8-merged SDK dispatcher: a job posted for its owner; the job's body is not part of this build.
package app.task;

public final class DispatchTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DispatchTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The SDK step this posts is not part of this build, so running it does nothing. */
    @Override
    public void run() {
    }
}
