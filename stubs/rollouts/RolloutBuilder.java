// Stand-in for a remote config's rollout assignment builder (renamed rollouts.RolloutBuilder).
package rollouts;

import metadata.Rollout;

public final class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    /** Bit 1 is set once templateVersion is. */
    public int setFields;

    public Rollout build() {
        if (setFields != 1 || rolloutId == null || variantId == null || parameterKey == null || parameterValue == null) {
            throw new IllegalStateException("Missing required properties of a rollout assignment");
        }
        return new Rollout(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
