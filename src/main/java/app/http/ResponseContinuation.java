/*
 * Resumption frame that saves the resumed value, sets the sign bit of state and calls M.f with a
 * null first argument and itself.
 */
package app.http;

import callbacks.ResumeCallback;

import com.moloco.sdk.internal.publisher.M;

import frames.SuspendFrame;

public final class ResponseContinuation extends SuspendFrame {
   public Object result;
   public int state;

   public ResponseContinuation(ResumeCallback callback) {
      super(callback);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return M.f(null, this);
   }
}
