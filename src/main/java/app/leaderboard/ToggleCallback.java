package app.leaderboard;

/**
 * Both kinds act the same. A grant ends the move (endMove), and a refusal stamps actionStartTime
 * with the current playTime.
 */
public final class ToggleCallback implements ResultListener {
    public final int kind;
    public final JokerPile game;

    public ToggleCallback(JokerPile game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void onResult(Boolean granted) {
        switch (kind) {
            case 0: {
                if (granted) {
                    game.endMove();
                } else {
                    game.actionStartTime = game.playTime;
                }
                return;
            }
            default: {
                if (granted) {
                    game.endMove();
                } else {
                    game.actionStartTime = game.playTime;
                }
                return;
            }
        }
    }
}
