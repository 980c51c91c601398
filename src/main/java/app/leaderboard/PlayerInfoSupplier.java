/*
 * Supplies one value from GameState chosen by kind: 0 gives the message with two provider codes
 * mapped to fixed labels, 1 the notes, 2 and 3 deckSize and cursorIndex as Long, 4 startTime as
 * is, and any other kind startTime2 divided by 1000.
 */
package app.leaderboard;

public final class PlayerInfoSupplier implements Provider {
    public final int kind;
    public final GameState game;

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // A null message or notes value becomes an empty string, and a message other than
                // the two codes passes through unchanged.
                if (game.message == null) {
                    return "";
                }
                if (game.message.compareTo("fb") == 0) {
                    return "FB";
                }
                if (game.message.compareTo("apple") == 0) {
                    return "AppleSignIn";
                }
                return game.message;
            }
            case 1: {
                if (game.notes == null) {
                    return "";
                }
                return game.notes;
            }
            case 2: {
                return Long.valueOf(game.deckSize);
            }
            case 3: {
                return Long.valueOf(game.cursorIndex);
            }
            case 4: {
                return game.startTime;
            }
        }
        return Long.valueOf(game.startTime2 / 1000L);
    }

    public PlayerInfoSupplier(GameState game, int kind)
    {
        this.kind = kind;
        this.game = game;
    }
}
