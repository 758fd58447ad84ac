package app.enhance;

public final class UpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Holds the view model across a suspension of importVideo.
     */
    public VideoEnhancerViewModel L$0;
    public int label;
    public final VideoEnhancerViewModel owner;
    public Object result;

    public UpdateContinuation(VideoEnhancerViewModel videoEnhancerViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = videoEnhancerViewModel;
    }

    @Override // jl.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and re-enters importVideo with null and this object, which
        // resumes from label and result.
        this.label |= Integer.MIN_VALUE;
        return VideoEnhancerViewModel.importVideo(owner, null, this);
    }
}
