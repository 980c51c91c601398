package app.leaderboard;

/**
 * Both kinds act the same. A grant calls onGranted, and a refusal stamps lastActionStamp with the
 * current actionCounter.
 */
public final class ToggleCallback implements ResultListener {
    public final int kind;
    public final SpiderGame game;

    public ToggleCallback(SpiderGame game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void onResult(Boolean granted) {
        switch (kind) {
            case 0: {
                if (granted) {
                    game.onGranted();
                } else {
                    game.lastActionStamp = game.actionCounter;
                }
                return;
            }
            default: {
                if (granted) {
                    game.onGranted();
                } else {
                    game.lastActionStamp = game.actionCounter;
                }
                return;
            }
        }
    }
}
