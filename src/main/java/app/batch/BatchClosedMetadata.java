/*
 * Immutable value record for a closed batch: the last time it was used in milliseconds, how many
 * events it held, and whether closing was forced. Equality and hashing both cover all three
 * fields, so two records built from the same numbers work as the same map key.
 */
package app.batch;

public final class BatchClosedMetadata {
   public final long eventsCount;
   public final boolean forcedNew;
   public final long lastTimeUsedMs;

   /**
    * Argument order differs from field order: time first, then count, then the forced flag.
    */
   public BatchClosedMetadata(long lastTimeUsedMs, long eventsCount, boolean forcedNew) {
      this.lastTimeUsedMs = lastTimeUsedMs;
      this.forcedNew = forcedNew;
      this.eventsCount = eventsCount;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BatchClosedMetadata)) {
         return false;
      } else {
         BatchClosedMetadata metadata = (BatchClosedMetadata)other;
         if (this.lastTimeUsedMs != metadata.lastTimeUsedMs) {
            return false;
         } else if (this.forcedNew != metadata.forcedNew) {
            return false;
         } else {
            return this.eventsCount == metadata.eventsCount;
         }
      }
   }

   @Override
   public final int hashCode() {
      long value = this.lastTimeUsedMs;
      // Each long is folded to an int by XOR with its upper half; e.g. time 1, forced true, count
      // 2 gives (1*31+1)*31+2 = 994.
      int timeHash = (int)(value ^ value >>> 32);
      int forcedNewHash = this.forcedNew ? 1 : 0;

      value = this.eventsCount;
      return (timeHash * 31 + forcedNewHash) * 31 + (int)(value ^ value >>> 32);
   }

   @Override
   public final String toString() {
      return "BatchClosedMetadata(lastTimeWasUsedInMs=" + this.lastTimeUsedMs + ", forcedNew=" + this.forcedNew + ", eventsCount=" + this.eventsCount + ")";
   }
}
