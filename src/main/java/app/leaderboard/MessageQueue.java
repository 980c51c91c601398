package app.leaderboard;

import java.util.Vector;

/**
 * Messages waiting to be shown over a screen, oldest first (gameState.messageQueue). pendingCount
 * is how many wait, and draw renders the oldest.
 */
public final class MessageQueue {
    public final Vector<TutorialBox> messages = new Vector<>();
    public int pendingCount;

    public final void draw() {
        if (pendingCount != 0 && messages.size() != 0) {
            messages.firstElement().render();
        }
    }
}
