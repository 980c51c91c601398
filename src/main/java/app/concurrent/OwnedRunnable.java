/*
 * Wraps a PlaybackStateEvent as a Runnable whose run() does nothing; it carries an exclusive owner
 * thread set through assignOwnerThread, and toString shows the wrapped task.
 */
package app.concurrent;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final PlaybackStateEvent task;

    public OwnedRunnable(PlaybackStateEvent task) {
        this.task = task;
    }

    /**
     * Static access to the protected setter, so code outside the class can record which thread
     * owns this instance.
     */
    public static void assignOwnerThread(OwnedRunnable ownedRunnable, Thread thread) {
        ownedRunnable.setExclusiveOwnerThread(thread);
    }

    @Override
    public final String toString() {
        return task.toString();
    }

    @Override
    public final void run() {
    }
}
