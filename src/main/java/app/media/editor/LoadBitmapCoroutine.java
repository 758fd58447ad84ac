package app.media.editor;

/**
 * Decodes the bitmap at path on the dispatcher passed by BitmapEditor.loadBitmap.
 */
public final class LoadBitmapCoroutine extends jl.i_2 implements ql.n_2 {
    public final BitmapEditor editor;
    public final String path;

    public LoadBitmapCoroutine(BitmapEditor editor, String path, hl.f_2 completion) {
        this.editor = editor;
        this.path = path;
        super(2, completion);
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        return new LoadBitmapCoroutine(this.editor, this.path, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadBitmapCoroutine) create((ho.e0_2) scope, (hl.f_2) completion)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        sa.j_2.L(result);
        try {
            String path = this.path;
            // Whatever BitmapStore.decode throws is caught, so callers see a missing bitmap only
            // as null.
            return BitmapStore.decode(path);
        } catch (Exception e) {
            return null;
        }
    }
}
