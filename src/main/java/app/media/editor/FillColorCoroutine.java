package app.media.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Composites source over a solid colour of the same size. opacityPercent applies to the colour
 * only.
 */
public final class FillColorCoroutine extends jl.i_2 implements ql.n_2 {
    public final Bitmap source;
    public final String colorHex;
    public final float opacityPercent;

    public FillColorCoroutine(Bitmap source, String colorHex, float opacityPercent, hl.f_2 completion) {
        this.source = source;
        this.colorHex = colorHex;
        this.opacityPercent = opacityPercent;
        super(2, completion);
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        return new FillColorCoroutine(this.source, this.colorHex, this.opacityPercent, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FillColorCoroutine) create((ho.e0_2) scope, (hl.f_2) completion)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bitmap source = this.source;
        sa.j_2.L(result);
        try {
            Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            String colorHex = this.colorHex;
            float opacityPercent = this.opacityPercent;
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(1);
            // An unparseable colorHex throws here; the exception is logged and null is returned.
            paint.setColor(Color.parseColor(colorHex));
            // A parsed colour of 0 keeps its alpha. Any other colour has its own alpha replaced:
            // 50 gives (int) 127.5 = 127, so "#80FF0000" at 100 still ends up at 255.
            if (paint.getColor() != 0) {
                paint.setAlpha((int) ((opacityPercent / 100.0f) * 255));
            }
            canvas.drawRect(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), paint);
            // Resets the alpha so the source is drawn at its own opacity, not faded by the fill's
            // alpha.
            paint.setAlpha(255);
            canvas.drawBitmap(source, 0.0f, 0.0f, paint);
            return bitmap;
        } catch (Exception e) {
            tu.c_2.a.f(e);
            return null;
        }
    }
}
