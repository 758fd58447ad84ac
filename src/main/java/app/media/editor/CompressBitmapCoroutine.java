package app.media.editor;

import android.graphics.Bitmap;

/**
 * Writes bitmap through BitmapStore.saveBitmap under fileName.
 */
public final class CompressBitmapCoroutine extends jl.i_2 implements ql.n_2 {
    public final BitmapEditor editor;
    public final Bitmap bitmap;
    public final String fileName;

    public CompressBitmapCoroutine(BitmapEditor editor, Bitmap bitmap, String fileName, hl.f_2 completion) {
        this.editor = editor;
        this.bitmap = bitmap;
        this.fileName = fileName;
        super(2, completion);
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        return new CompressBitmapCoroutine(this.editor, this.bitmap, this.fileName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CompressBitmapCoroutine) create((ho.e0_2) scope, (hl.f_2) completion)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        sa.j_2.L(result);
        // The format is always PNG, whatever fileName holds.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        // There is no catch here, unlike the other bitmap coroutines, so a failure from saveBitmap
        // reaches the caller instead of becoming null.
        return BitmapStore.saveBitmap(this.bitmap, this.fileName, format);
    }
}
