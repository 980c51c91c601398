package app.leaderboard;

/**
 * Every branch does the same thing: a true result ends the move (endMove), while false stamps
 * actionStartTime with the current playTime. A null result throws on unboxing.
 */
public final class ResultHandler implements ResultListener {
    public final int branch;
    public final SolitaireBoard owner;

    public ResultHandler(SolitaireBoard owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onResult(Boolean result) {
        switch (this.branch) {
            case 0: {
                final SolitaireBoard state = this.owner;
                if (result) {
                    state.endMove();
                } else {
                    state.actionStartTime = state.playTime;
                }
                return;
            }
            case 1: {
                final SolitaireBoard state = this.owner;
                if (result) {
                    state.endMove();
                } else {
                    state.actionStartTime = state.playTime;
                }
                return;
            }
            default: {
                final SolitaireBoard state = this.owner;
                if (result) {
                    state.endMove();
                } else {
                    state.actionStartTime = state.playTime;
                }
                return;
            }
        }
    }
}
