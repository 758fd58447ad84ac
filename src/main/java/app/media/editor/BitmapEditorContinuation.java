/*
 * Resumption state for ImageEditRepository.editBitmap: invokeSuspend stores the result, sets the
 * top bit of label and calls editBitmap again with null arguments and this object.
 */
package app.media.editor;

public final class BitmapEditorContinuation extends jl.c_2 {
    public ImageEditRepository repository;
    public Object result;
    public int label;
    public final ImageEditRepository owner;

    public BitmapEditorContinuation(ImageEditRepository editRepository, hl.f_2 completion) {
        super(completion);
        this.owner = editRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.editBitmap(null, null, this);
    }
}
