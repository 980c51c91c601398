/*
 * Computes retry delays from per-priority delay values and a clock. Equality, hashing and text use
 * only the clock and the value map.
 */
package app.result;

import scheduling.Priority;

import time.Clock;

import java.util.HashMap;

public final class SchedulerConfig {
   public final HashMap values;
   public final Clock clock;

   public SchedulerConfig(Clock clock, HashMap values) {
      this.clock = clock;
      this.values = values;
   }

   /**
    * The priority needs an entry in values, or reading baseDelay throws. The delay is base times 3
    * to the power of roundNumber minus 1, times max(1, ln 10000 / ln(baseDelay·n)), where
    * baseDelay is base with a floor of 2. That is then clamped between nowMillis minus the clock
    * time and maxDelay. For example, base 1000 at round 2 gives 1000·3·4/3, about 4000. At round
    * 1, ln 0 is negative infinity, so the factor is 1 and the delay is base.
    */
   public final long nextDelay(Priority priority, long nowMillis, int roundNumber) {
      long now = nowMillis - this.clock.getTime();
      DelayValues values = (DelayValues)this.values.get(priority);
      long base = values.baseDelay;
      long baseDelay = base > 1L ? base : 2L;
      double logOfBM1K = Math.log(1.0E4);
      int n = roundNumber - 1;
      double logOfBaseDelayN = Math.log(baseDelay * n);
      double randomLimit = Math.max(1.0D, logOfBM1K / logOfBaseDelayN);
      double unboundedNextDelay = (double)base * Math.pow(3.0D, (double)n) * randomLimit;
      long clampedDelay = Math.max((long)unboundedNextDelay, now);
      return Math.min(clampedDelay, values.maxDelay);
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (obj instanceof SchedulerConfig) {
         SchedulerConfig other = (SchedulerConfig)obj;
         return !this.clock.equals(other.clock) ? false : this.values.equals(other.values);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int h = 1000003;
      h = (h ^ this.clock.hashCode()) * 1000003;
      return h ^ this.values.hashCode();
   }

   @Override
   public final String toString() {
      return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
   }
}
