/*
 * Resumption state for ImageEditRepository.maskBitmap: invokeSuspend records the result, sets
 * label's top bit and re-enters maskBitmap with two null arguments and itself.
 */
package app.media.editor;

public final class MaskBitmapContinuation extends jl.c_2 {
    public Object result;
    public int label;
    public final ImageEditRepository owner;

    public MaskBitmapContinuation(ImageEditRepository editRepository, hl.f_2 completion) {
        super(completion);
        this.owner = editRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.maskBitmap(null, null, this);
    }
}
