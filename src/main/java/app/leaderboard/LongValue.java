/*
 * A Step whose getDuration returns the long given at construction.
 */
package app.leaderboard;

public final class LongValue extends Step {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public final long getDuration() {
        return value;
    }
}
