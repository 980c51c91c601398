/*
 * A Step that reports busy exactly while its enabled field is true.
 */
package app.leaderboard;

public final class FlaggedRule extends Step {
    public boolean enabled;

    @Override
    public final boolean isBusy() {
        return this.enabled;
    }
}
