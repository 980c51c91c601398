// Stand-in for an R8-merged SDK dispatcher: the singleton returned by a finished job.
package app.common;

public final class Completed {
    public static final Completed INSTANCE = new Completed();

    private Completed() {
    }

    @Override
    public String toString() {
        return "Completed";
    }
}
