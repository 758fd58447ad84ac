package app.media.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Keeps source pixels in proportion to the mask's alpha. Both bitmaps are drawn at the origin,
 * unscaled.
 */
public final class MaskBitmapCoroutine extends jl.i_2 implements ql.n_2 {
    public final Bitmap source;
    public final Bitmap mask;

    public MaskBitmapCoroutine(Bitmap source, Bitmap mask, hl.f_2 completion) {
        this.source = source;
        this.mask = mask;
        super(2, completion);
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        return new MaskBitmapCoroutine(this.source, this.mask, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MaskBitmapCoroutine) create((ho.e0_2) scope, (hl.f_2) completion)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bitmap source = this.source;
        sa.j_2.L(result);
        try {
            Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap mask = this.mask;
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(1);
            canvas.drawBitmap(source, 0.0f, 0.0f, paint);
            // DST_IN keeps the already drawn source and multiplies it by the mask alpha. Where the
            // mask is transparent, the result is cleared. Pixels outside the mask bitmap's bounds
            // are left as drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
            return bitmap;
        } catch (Exception e) {
            // Any failure yields null.
            return null;
        }
    }
}
