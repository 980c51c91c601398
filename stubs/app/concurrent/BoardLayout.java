// Stand-in for an R8-merged SDK dispatcher (Guava AbstractFuture failure): the stored exception.
package app.concurrent;

public final class BoardLayout {
    public Throwable failure;
}
