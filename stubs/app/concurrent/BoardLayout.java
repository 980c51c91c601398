// Stand-in for an R8-merged SDK dispatcher (Guava AbstractFuture failure): the stored exception.
package app.concurrent;

public final class BoardLayout {
    public final Throwable failure;

    public BoardLayout(Throwable failure) {
        this.failure = failure;
    }
}
