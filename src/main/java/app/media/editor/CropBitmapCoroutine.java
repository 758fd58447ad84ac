/*
 * Cuts the region cropRect out of source as a new bitmap; invoke makes a fresh copy through create
 * and runs it at once.
 */
package app.media.editor;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class CropBitmapCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Bitmap source;
    public final Rect cropRect;

    public CropBitmapCoroutine(Bitmap source, Rect cropRect, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.source = source;
        this.cropRect = cropRect;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new CropBitmapCoroutine(this.source, this.cropRect, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CropBitmapCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Rect cropRect = this.cropRect;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // Width and height come from the rect, so a 400x300 source cropped with (50, 40, 250,
            // 140) gives a 200x100 bitmap; a rect reaching outside the source makes createBitmap
            // throw, and the catch turns that into null.
            return Bitmap.createBitmap(this.source, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
        } catch (Exception e) {
            return null;
        }
    }
}
