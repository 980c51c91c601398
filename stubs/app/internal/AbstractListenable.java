// Stand-in for an R8-merged SDK dispatcher (Guava AbstractFuture base).
package app.internal;

import app.concurrent.PendingResult;

public abstract class AbstractListenable<V> implements PendingResult {
}
