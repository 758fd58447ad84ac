/*
 * Puts a solid colour behind a bitmap. The result is a new ARGB_8888 bitmap of the source's size,
 * filled with colorHex at the given opacity and then overdrawn with the source, so the colour
 * shows only where the source is transparent or translucent. Any failure, such as a colour string
 * parseColor cannot read, is logged through Timber and gives null.
 */
package app.media.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class FillColorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap source;
    public final String colorHex;
    public final float opacityPercent;

    public FillColorCoroutine(Bitmap source, String colorHex, float opacityPercent, Continuation completion) {
        super(2, completion);
        this.source = source;
        this.colorHex = colorHex;
        this.opacityPercent = opacityPercent;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FillColorCoroutine(this.source, this.colorHex, this.opacityPercent, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FillColorCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bitmap source = this.source;
        ResultKt.throwOnFailure(result);
        try {
            Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            String colorHex = this.colorHex;
            float opacityPercent = this.opacityPercent;
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(1);
            paint.setColor(Color.parseColor(colorHex));
            // The opacity replaces the parsed colour's own alpha, except for a colour of 0, which
            // stays fully transparent; for example opacityPercent 40 gives (int) 102.0, so alpha
            // 102.
            if (paint.getColor() != 0) {
                paint.setAlpha((int) ((opacityPercent / 100.0f) * 255));
            }
            canvas.drawRect(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), paint);
            // Reset to opaque so the source is drawn with its own alpha and is not faded by the
            // fill opacity.
            paint.setAlpha(255);
            canvas.drawBitmap(source, 0.0f, 0.0f, paint);
            return bitmap;
        } catch (Exception e) {
            Timber.Forest.e(e);
            return null;
        }
    }
}
