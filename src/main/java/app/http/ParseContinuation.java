/*
 * Resumption frame for ResponseProcessor.parse: it stores the resumed value, sets the sign bit of
 * state and calls parse again with only itself.
 */
package app.http;

import frames.SuspendFrame;

public final class ParseContinuation extends SuspendFrame {
   public Object result;
   public int state;
   public final ResponseProcessor processor;

   public ParseContinuation(ResponseProcessor processor, SuspendFrame frame) {
      super(frame);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.processor.parse(this);
   }
}
