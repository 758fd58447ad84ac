/*
 * Resumption state for the owner's suspended cancelUploadWork call: each resume stores the result,
 * sets the top bit of label and calls cancelUploadWork again with this object as its continuation.
 */
package app.enhance;

public final class EnhanceCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BellaZoViewModel cachedViewModel;
    public int label;
    public final BellaZoViewModel owner;
    public Object result;

    public EnhanceCheckContinuation(BellaZoViewModel bellaZoViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = bellaZoViewModel;
    }

    @Override // jl.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.cancelUploadWork(this);
    }
}
