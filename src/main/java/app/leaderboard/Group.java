package app.leaderboard;

/**
 * One of the sticker window's three sticker groups. The window only creates them; nothing in it
 * reads one yet.
 */
public final class Group {
}
