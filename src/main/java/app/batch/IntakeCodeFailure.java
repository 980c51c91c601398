/*
 * InternalLogger value carrying an integer code, which toString renders as intake-code-42 for code
 * 42.
 */
package app.batch;

import app.billing.InternalLogger;

public final class IntakeCodeFailure extends InternalLogger {
   public final int code;

   public IntakeCodeFailure(int code) {
      this.code = code;
   }

   @Override
   public final String toString() {
      return "intake-code-" + this.code;
   }
}
