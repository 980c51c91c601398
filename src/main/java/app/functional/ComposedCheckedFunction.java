/*
 * Combines two CheckedFunction instances into one by passing both, plus the input, to a
 * CheckedFunctionUtils helper chosen by mode.
 */
package app.functional;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;

public final class ComposedCheckedFunction implements CheckedFunction {
   public final int mode;
   public final CheckedFunction first;
   public final CheckedFunction second;

   public ComposedCheckedFunction(CheckedFunction first, CheckedFunction second, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object apply(Object input) {
      CheckedFunction firstFunction;
      // Only mode 0 goes to b; every other value, negatives included, goes to a. Both cases pass
      // the functions in the same order.
      switch(this.mode) {
      case 0:
         firstFunction = this.first;
         CheckedFunction secondFunction = this.second;
         return CheckedFunctionUtils.b(firstFunction, secondFunction, input);
      default:
         firstFunction = this.first;
         CheckedFunction nextFunction = this.second;
         return CheckedFunctionUtils.a(firstFunction, nextFunction, input);
      }
   }
}
