/*
 * Resumption frame for ResponseProcessor.filter: it keeps the resumed value, sets the sign bit of
 * state, and calls filter again with a null first argument and itself.
 */
package app.http;

import frames.SuspendFrame;

public final class FilterContinuation extends SuspendFrame {
   public Object result;
   public int state;
   public final ResponseProcessor processor;

   public FilterContinuation(ResponseProcessor processor, SuspendFrame frame) {
      super(frame);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.processor.filter(null, this);
   }
}
