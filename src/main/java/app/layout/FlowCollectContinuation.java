/*
 * Continuation frame for collector.emit: it stores the resumed value in result, flags label, and
 * calls emit again with itself so emit can continue from the state saved in label.
 */
package app.layout;

public final class FlowCollectContinuation extends F7.c_2 {
    public int label;
    public Object result;
    public final Z7.f collector;

    public FlowCollectContinuation(Z7.f collector, D7.f completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before emit is re-entered, because emit reads the resumed value from this field.
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
