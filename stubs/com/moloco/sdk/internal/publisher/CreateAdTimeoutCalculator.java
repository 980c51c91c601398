// Stand-in for the Moloco SDK's load timeout calculator: the load timeout is the fixed native ad timeout less the time since the ad object was created.
package com.moloco.sdk.internal.publisher;

public final class CreateAdTimeoutCalculator {
    private static final long TIMEOUT_MILLIS = 9000;
    private long createAdObjectStartTime;

    public long getCreateAdObjectStartTime() {
        return createAdObjectStartTime;
    }

    public void setCreateAdObjectStartTime(long createAdObjectStartTime) {
        this.createAdObjectStartTime = createAdObjectStartTime;
    }

    public long calculateTimeout() {
        if (createAdObjectStartTime == 0) {
            return TIMEOUT_MILLIS;
        }
        return Math.max(0, TIMEOUT_MILLIS - (System.currentTimeMillis() - createAdObjectStartTime));
    }
}
