package app.leaderboard;

/**
 * Base type whose methods return neutral defaults.
 */
public abstract class Step {
	public boolean isBusy() { return false; }
	public long getDuration() { return 0; }
	public String getLabel() { return ""; }
	/**
	 * Returns this step unless a subclass substitutes another.
	 */
	public Step resolve() { return this; }
}
