/*
 * Suspend frame that resumes a CacheFetcher fetch: invokeSuspend stores the resume value, sets the
 * sign bit of label and calls fetch again with this same frame. Fields captured, state and label
 * are left for fetch to read and write across suspensions.
 */
package app.cache;

import continuation.SuspendFrame;

import sync.PermitPool;

public final class ContinuationState extends SuspendFrame {

    public Object captured;
    public PermitPool state;
    public Object value;
    public int label;
    public final CacheFetcher fetcher;

    public ContinuationState(CacheFetcher cacheFetcher, SuspendFrame completion) {
        super(completion);
        this.fetcher = cacheFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The OR leaves the low bits of label unchanged and only sets the sign bit.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetch(this);
    }
}
