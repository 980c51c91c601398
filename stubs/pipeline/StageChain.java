// Stand-in for an HTTP client's pipeline (renamed pipeline.StageChain): its phases in order.
package pipeline;

import java.util.Arrays;
import java.util.List;

import stages.Stage;

public abstract class StageChain {
    public final List<Stage> stages;

    public StageChain(Stage[] stages) {
        this.stages = Arrays.asList(stages);
    }

    public abstract boolean isEnabled();
}
