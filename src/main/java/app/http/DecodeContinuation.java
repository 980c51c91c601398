/*
 * Resumption frame that stores the resumed value, marks state and calls back into M.g with itself.
 */
package app.http;

import callbacks.ResumeCallback;

import com.moloco.sdk.internal.publisher.M;

import frames.SuspendFrame;

import java.nio.charset.CharsetDecoder;

public final class DecodeContinuation extends SuspendFrame {
   public CharsetDecoder decoder;
   public Object input;
   public int state;

   public DecodeContinuation(ResumeCallback callback) {
      super(callback);
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // Sets only the sign bit and keeps the low bits, so 1 becomes -2147483647.
      this.state |= Integer.MIN_VALUE;
      return M.g(null, null, this);
   }
}
