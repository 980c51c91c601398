// Stand-in for a logging/monitoring SDK (renamed sampler): keeps the given percentage of logs.
package sampling;

import java.util.Random;

public final class RateSampler {
    private final float ratePercent;
    private final Random random = new Random();

    public RateSampler(float ratePercent) {
        this.ratePercent = ratePercent;
    }

    public boolean sample() {
        return ratePercent >= 100f || random.nextFloat() * 100f < ratePercent;
    }
}
