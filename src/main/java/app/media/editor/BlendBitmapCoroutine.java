/*
 * Composites a foreground bitmap over a background into a new ARGB_8888 bitmap the size of the
 * background. invoke builds a fresh copy through create and runs invokeSuspend at once. A failed
 * incoming result is rethrown before any drawing, while any exception during drawing yields null
 * instead of a bitmap.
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
import android.graphics.Rect;

public final class BlendBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap background;
    public final Bitmap foreground;
    public final Rect targetRect;

    public BlendBitmapCoroutine(Bitmap background, Bitmap foreground, Rect targetRect, Continuation completion) {
        super(2, completion);
        this.background = background;
        this.foreground = foreground;
        this.targetRect = targetRect;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BlendBitmapCoroutine(this.background, this.foreground, this.targetRect, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BlendBitmapCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bitmap background = this.background;
        ResultKt.throwOnFailure(result);
        try {
            Bitmap blended = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap foreground = this.foreground;
            Rect targetRect = this.targetRect;
            Canvas canvas = new Canvas(blended);
            Paint paint = new Paint(1);
            canvas.drawBitmap(background, 0.0f, 0.0f, paint);
            // SRC makes the foreground replace the background inside targetRect rather than blend
            // with it, so transparent foreground pixels leave transparent holes there.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            // A null source rect takes the whole foreground and scales it into targetRect; for
            // example a 100x100 foreground with targetRect (20, 20, 220, 120) is stretched to
            // 200x100.
            canvas.drawBitmap(foreground, null, targetRect, paint);
            return blended;
        } catch (Exception e) {
            return null;
        }
    }
}
