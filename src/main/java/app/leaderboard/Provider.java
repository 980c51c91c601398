/*
 * A one-method source whose get() hands back an Object on request.
 */
package app.leaderboard;

public interface Provider {
	Object get();
}
