/*
 * Resumption frame for ResponseProcessor.transform, with first and second as extra fields it
 * carries. invokeSuspend stores the resumed value, sets the sign bit of state and calls transform
 * again with a null first argument and itself.
 */
package app.http;

import frames.SuspendFrame;

public final class TransformContinuation extends SuspendFrame {
   public Object first;
   public Object input;
   public Object second;
   public int state;
   public final ResponseProcessor processor;

   public TransformContinuation(ResponseProcessor processor, SuspendFrame frame) {
      super(frame);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      this.state |= Integer.MIN_VALUE;
      return this.processor.transform(null, this);
   }
}
