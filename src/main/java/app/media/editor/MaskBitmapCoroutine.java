/*
 * Cuts a bitmap to the shape of a mask. It draws source into a new ARGB_8888 bitmap of the same
 * size, then draws mask over it at the origin, so the mask's alpha decides how much of each source
 * pixel it overlaps survives. A failed incoming result is rethrown; an exception while drawing
 * gives null.
 */
package app.media.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class MaskBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap source;
    public final Bitmap mask;

    public MaskBitmapCoroutine(Bitmap source, Bitmap mask, Continuation completion) {
        super(2, completion);
        this.source = source;
        this.mask = mask;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MaskBitmapCoroutine(this.source, this.mask, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MaskBitmapCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bitmap source = this.source;
        ResultKt.throwOnFailure(result);
        try {
            Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap mask = this.mask;
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(1);
            canvas.drawBitmap(source, 0.0f, 0.0f, paint);
            // DST_IN keeps the source already drawn and multiplies its alpha by the mask's alpha,
            // ignoring the mask's colours; an opaque source pixel under a mask pixel of alpha 128
            // ends with alpha 128, and under alpha 0 it is cleared.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
