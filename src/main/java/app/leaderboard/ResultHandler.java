package app.leaderboard;

/**
 * Every branch does the same thing: a true result counts an undo, while false or any other branch
 * value stamps lastActionStamp with the current actionCounter. A null result throws on unboxing.
 */
public final class ResultHandler implements ResultListener {
    public final int branch;
    public final YukonGame owner;

    public ResultHandler(YukonGame owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onResult(Boolean result) {
        switch (this.branch) {
            case 0: {
                final AdState state = this.owner;
                if (result) {
                    state.countUndo();
                } else {
                    state.lastActionStamp = state.actionCounter;
                }
                return;
            }
            case 1: {
                final AdState state = this.owner;
                if (result) {
                    state.countUndo();
                } else {
                    state.lastActionStamp = state.actionCounter;
                }
                return;
            }
            default: {
                final AdState state = this.owner;
                if (result) {
                    state.countUndo();
                } else {
                    state.lastActionStamp = state.actionCounter;
                }
                return;
            }
        }
    }
}
