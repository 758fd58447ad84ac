package app.media.editor;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Cuts cropRect out of source. The rect is in source pixel coordinates.
 */
public final class CropBitmapCoroutine extends jl.i_2 implements ql.n_2 {
    public final Bitmap source;
    public final Rect cropRect;

    public CropBitmapCoroutine(Bitmap source, Rect cropRect, hl.f_2 completion) {
        this.source = source;
        this.cropRect = cropRect;
        super(2, completion);
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        return new CropBitmapCoroutine(this.source, this.cropRect, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CropBitmapCoroutine) create((ho.e0_2) scope, (hl.f_2) completion)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Rect cropRect = this.cropRect;
        sa.j_2.L(result);
        try {
            // For example, (10, 20, 110, 70) gives a 100x50 bitmap starting at (10, 20). A rect
            // reaching past the source bounds or with zero size throws, and this becomes null.
            return Bitmap.createBitmap(this.source, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
        } catch (Exception e) {
            return null;
        }
    }
}
