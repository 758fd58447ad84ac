/*
 * Computes an approximate average colour of a bitmap as a coroutine body. It reads the pixels of
 * an ARGB_8888 copy, sums red, green and blue over a sample of pixels, and returns the integer
 * means as one opaque colour.
 */
package app.media.editor;

import android.graphics.Bitmap;
import android.graphics.Color;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AverageColorTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap source;
    public final int step;

    public AverageColorTask(Bitmap bitmap, int i, Continuation continuation) {
        super(2, continuation);
        this.source = bitmap;
        this.step = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AverageColorTask(this.source, this.step, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AverageColorTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Copying to ARGB_8888 gives getPixels a known pixel format whatever the source config.
        // The copy is recycled once read, so the source bitmap is left as it was.
        Bitmap bitmapCopy = this.source.copy(Bitmap.Config.ARGB_8888, false);
        int height = bitmapCopy.getHeight();
        int width = bitmapCopy.getWidth();
        int pixelCount = width * height;
        int redSum = 0;
        int[] pixels = new int[pixelCount];
        bitmapCopy.getPixels(pixels, 0, width, 0, 0, width, height);
        int sampled = 0;
        int greenSum = 0;
        int blueSum = 0;
        // Averages every step-th pixel.
        for (int index = 0; index < pixelCount; index += this.step) {
            int pixel = pixels[index];
            redSum += Color.red(pixel);
            greenSum += Color.green(pixel);
            blueSum += Color.blue(pixel);
            sampled++;
        }
        bitmapCopy.recycle();
        // The means truncate, source alpha is ignored, and Color.rgb makes the result fully
        // opaque.
        return new Integer(Color.rgb(redSum / sampled, greenSum / sampled, blueSum / sampled));
    }
}
