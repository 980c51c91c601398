// Stand-in for a remote config's rollout assignment type (renamed rollouts.RolloutEntry): its JSON encoding.
package rollouts;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import metadata.Rollout;

public final class RolloutEntry {
    /** A rollout assignment as JSON text. */
    public static final Function1<Rollout, String> code = rollout -> {
        try {
            return new JSONObject()
                    .put("rolloutId", rollout.rolloutId)
                    .put("variantId", rollout.variantId)
                    .put("parameterKey", rollout.parameterKey)
                    .put("parameterValue", rollout.parameterValue)
                    .put("templateVersion", rollout.templateVersion)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    };

    private RolloutEntry() {
    }
}
