/*
 * Resumption state for ImageEditRepository.fillColor: invokeSuspend records the result, sets
 * label's top bit and re-enters fillColor with a null argument and itself.
 */
package app.media.editor;

public final class FillColorContinuation extends jl.c_2 {
    public Object result;
    public int label;
    public final ImageEditRepository owner;

    public FillColorContinuation(ImageEditRepository editRepository, hl.f_2 completion) {
        super(completion);
        this.owner = editRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fillColor(null, this);
    }
}
