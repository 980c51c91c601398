// Stand-in for media3's player (repackaged in BidMachine): the type, and its available commands.
package io.bidmachine.media3.common;

public interface Player {
    /** The commands a player takes. */
    final class Commands {
    }
}
