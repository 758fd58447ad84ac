package ixvelio.app.remove.screen.removebg.editbackground;

public final class CollectContinuation extends jl.c_2 {

    public Object result;
    public int label;
    public final x3.y_2 collector;

    public CollectContinuation(x3.y_2 flowCollector, hl.f_2 continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps its lower bits. result holds the resumed value
        // before emit is called again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
