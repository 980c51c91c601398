/*
 * Suspend frame that resumes by storing the result in resultObj, setting the sign bit of label and
 * calling g.u again with null and this frame, so that call can tell it is being resumed.
 */
package app.coroutines;

import continuation.SuspendFrame;

import coroutine.ResumeTarget;

public final class ResumeState extends SuspendFrame {

    public Object resultObj;
    public int label;

    public ResumeState(ResumeTarget completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultObj = obj;
        this.label |= Integer.MIN_VALUE;
        return com.facebook.appevents.g.u(null, this);
    }
}
