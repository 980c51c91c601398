// Stand-in for an R8-merged SDK dispatcher (media player holder): its player session.
package app.task2;

import player.PlayerSession;

public class PlayerHolder {
    public PlayerSession session;
}
