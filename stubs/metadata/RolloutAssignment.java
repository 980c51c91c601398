// Stand-in for a remote config rollout assignment (renamed metadata.RolloutAssignment).
package metadata;

public abstract class RolloutAssignment {
}
