/*
 * Holds label and result for a suspended ForwardingCollector emit; when resumed it records the
 * result, sets the sign bit of label and calls emit again with null and itself.
 */
package app.enhance;

import flows.ForwardingCollector;

public final class EmitContinuationAlt extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ForwardingCollector $flow;
    public int label;
    public Object result;

    public EmitContinuationAlt(ForwardingCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.$flow = collector;
    }

    @Override // jl.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.$flow.emit(null, this);
    }
}
