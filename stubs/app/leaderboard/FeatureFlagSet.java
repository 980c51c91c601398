// Stand-in for the Facebook SDK's profile cache (renamed app.leaderboard.FeatureFlagSet), which the profile tracker holds.
package app.leaderboard;

public class FeatureFlagSet {
}
