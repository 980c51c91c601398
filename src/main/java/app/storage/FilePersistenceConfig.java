/*
 * Immutable value holder for seven numeric limits set once in the constructor. equals, hashCode
 * and toString all cover every field, so two configs built with the same arguments are equal and
 * hash alike.
 */
package app.storage;

import P5.N0_2;

public final class FilePersistenceConfig {
    public final long cleanupFrequencyThreshold;
    public final long maxBatchSize;
    public final long maxDiskSpace;
    public final long maxItemSize;
    public final int maxItemsPerBatch;
    public final long oldFileThreshold;
    public final long recentDelayMs;

    /**
     * The parameter order differs from the field declaration order; equals, hashCode and toString
     * follow this parameter order.
     */
    public FilePersistenceConfig(long recentDelayMs, long maxBatchSize, long maxItemSize, int maxItemsPerBatch, long oldFileThreshold, long maxDiskSpace, long cleanupFrequencyThreshold) {
        this.recentDelayMs = recentDelayMs;
        this.maxBatchSize = maxBatchSize;
        this.maxItemSize = maxItemSize;
        this.maxItemsPerBatch = maxItemsPerBatch;
        this.oldFileThreshold = oldFileThreshold;
        this.maxDiskSpace = maxDiskSpace;
        this.cleanupFrequencyThreshold = cleanupFrequencyThreshold;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilePersistenceConfig)) {
            return false;
        }
        FilePersistenceConfig filePersistenceConfig = (FilePersistenceConfig) obj;
        // Compares all seven fields exactly, so configs that differ in any one limit are unequal.
        return this.recentDelayMs == filePersistenceConfig.recentDelayMs && this.maxBatchSize == filePersistenceConfig.maxBatchSize && this.maxItemSize == filePersistenceConfig.maxItemSize && this.maxItemsPerBatch == filePersistenceConfig.maxItemsPerBatch && this.oldFileThreshold == filePersistenceConfig.oldFileThreshold && this.maxDiskSpace == filePersistenceConfig.maxDiskSpace && this.cleanupFrequencyThreshold == filePersistenceConfig.cleanupFrequencyThreshold;
    }

    public final int hashCode() {
        long j = this.recentDelayMs;
        long j2 = this.maxBatchSize;
        long j3 = this.maxItemSize;
        long j4 = this.oldFileThreshold;
        long j5 = this.maxDiskSpace;
        long j6 = this.cleanupFrequencyThreshold;
        // Each long is folded to an int as (int)(v ^ (v >>> 32)), and the int field is added as
        // is. The results are combined left to right, multiplying by 31 each step. Worked example:
        // with only maxItemsPerBatch set to 1, the hash is 31 cubed, which is 29791. A long of 2
        // to the 32nd folds to 1. Overflow wraps silently.
        return (((((((((((((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + ((int) (j3 ^ (j3 >>> 32)))) * 31) + this.maxItemsPerBatch) * 31) + ((int) (j4 ^ (j4 >>> 32)))) * 31) + ((int) (j5 ^ (j5 >>> 32)))) * 31) + ((int) (j6 ^ (j6 >>> 32)));
    }

    public final String toString() {
        // Fields appear in the same order as the constructor parameters.
        StringBuilder sb = new StringBuilder("FilePersistenceConfig(recentDelayMs=");
        sb.append(this.recentDelayMs);
        sb.append(", maxBatchSize=");
        sb.append(this.maxBatchSize);
        sb.append(", maxItemSize=");
        sb.append(this.maxItemSize);
        sb.append(", maxItemsPerBatch=");
        sb.append(this.maxItemsPerBatch);
        sb.append(", oldFileThreshold=");
        sb.append(this.oldFileThreshold);
        sb.append(", maxDiskSpace=");
        sb.append(this.maxDiskSpace);
        sb.append(", cleanupFrequencyThreshold=");
        return N0_2.r(sb, this.cleanupFrequencyThreshold, ")");
    }
}
