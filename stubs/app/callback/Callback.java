// Stand-in for an R8-merged SDK dispatcher: a job for an owner, picked by kind, with no work of its own.
package app.callback;

public final class Callback implements Runnable {
    public final Object owner;
    public final int kind;

    public Callback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
