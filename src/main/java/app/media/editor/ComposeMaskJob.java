/*
 * Builds an export image as a coroutine body and returns a file Uri for it, or null on failure. It
 * sizes the output from the original file's dimensions and the quality cap, and stacks the layer
 * images on one bitmap. It then cuts the scaled mask with those layers, lays the original picture
 * underneath and an optional overlay on top. Finally it saves the result as JPEG through the
 * BitmapLoader held by the ExportContext.
 */
package app.media.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;

import app.removeobject.QualityLevel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import imaging.BitmapUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import logging.Logger;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class ComposeMaskJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExportContext exporter;
    public final List<String> layers;
    public final Bitmap maskBitmap;
    public final Bitmap overlayBitmap;
    public final QualityLevel quality;

    public ComposeMaskJob(ExportContext exportContext, Bitmap bitmap, List<String> list, QualityLevel qualityLevel, Bitmap bitmap2, Continuation continuation) {
        super(2, continuation);
        this.exporter = exportContext;
        this.maskBitmap = bitmap;
        this.layers = list;
        this.quality = qualityLevel;
        this.overlayBitmap = bitmap2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ComposeMaskJob(this.exporter, this.maskBitmap, this.layers, this.quality, this.overlayBitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ComposeMaskJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ExportContext exporter = this.exporter;
        Bitmap bitmap = this.maskBitmap;
        List<String> layers = this.layers;
        QualityLevel quality = this.quality;
        Bitmap overlayBitmap = this.overlayBitmap;
        exporter.getClass();
        // Only HIGH caps the size, at that level's value; any other level leaves it unbounded, so
        // the original dimensions are kept.
        int maxSize = quality == QualityLevel.HIGH ? quality.value : Integer.MAX_VALUE;
        BitmapLoader bitmapLoader = exporter.exporter;
        String originalPath = BitmapLoader.getOriginalPath();
        bitmapLoader.getClass();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode only fills outWidth and outHeight, reading the
        // original's size without allocating its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(originalPath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        float f = (float) width / height;
        // Keeps the aspect ratio while capping the longer side; square images take the else
        // branch. A 4000x3000 original with a cap of 2048 gives width 2048 and height (int)(2048 /
        // 1.3333334) = 1535 after truncation. A 3000x4000 original gives 1536x2048.
        if (f > 1.0f) {
            width = Math.min(width, maxSize);
            height = (int) (width / f);
        } else {
            height = Math.min(height, maxSize);
            width = (int) (height * f);
        }
        // The original is decoded a second time and limited to the same cap. It is drawn later at
        // its own size, unscaled, from the top-left corner.
        Bitmap originalBitmap = BitmapLoader.limitSize(BitmapLoader.decode(BitmapLoader.getOriginalPath()), maxSize);
        Bitmap result = null;
        // Without a decoded original or a mask, result stays null and the job returns null without
        // saving anything.
        if (originalBitmap != null && bitmap != null) {
            Bitmap maskCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (maskCopy != null) {
                Bitmap scaledMask = Bitmap.createScaledBitmap(maskCopy, width, height, true);
                if (scaledMask != null) {
                    result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(result, "createBitmap(...)");
                    Canvas canvas = new Canvas(result);
                    Paint paint = new Paint();
                    // Keep the layers only inside the mask, then put the original image behind them.
                    canvas.drawBitmap(scaledMask, 0.0f, 0.0f, paint);
                    // Under DST_IN, a later draw keeps what is already on the canvas (the scaled
                    // mask) only where the drawn pixels are opaque, scaled by their alpha. An
                    // empty layer list draws a fully transparent bitmap and so clears the mask
                    // entirely.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    Bitmap layersBitmap;
                    try {
                        layersBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas layersCanvas = new Canvas(layersBitmap);
                        Paint layersPaint = new Paint(1);
                        // Layers are scaled to the output size and drawn in list order, so later
                        // ones cover earlier ones. A failure loading or scaling any layer is
                        // logged and ends the whole job with null.
                        for (String layer : layers) {
                            layersCanvas.drawBitmap(Bitmap.createScaledBitmap(BitmapUtils.loadBitmap(exporter.context, layer), width, height, true), 0.0f, 0.0f, layersPaint);
                        }
                    } catch (Exception e) {
                        Logger.DEFAULT.logException(e);
                        return null;
                    }
                    if (layersBitmap != null) {
                        canvas.drawBitmap(layersBitmap, 0.0f, 0.0f, paint);
                    }
                    // DST_OVER paints the original only where the canvas is transparent or partly
                    // so, putting it behind whatever survived the mask.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, paint);
                    if (overlayBitmap != null) {
                        Bitmap scaledOverlay;
                        try {
                            // The overlay is stretched to the original's size, not the computed
                            // output size. If scaling fails it is logged and skipped rather than
                            // ending the job.
                            scaledOverlay = Bitmap.createScaledBitmap(overlayBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), true);
                        } catch (Exception e2) {
                            Logger.DEFAULT.logException(e2);
                            scaledOverlay = null;
                        }
                        if (scaledOverlay != null) {
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            canvas.drawBitmap(scaledOverlay, 0.0f, 0.0f, paint);
                        }
                    }
                }
            }
        }
        if (result == null) {
            return null;
        }
        try {
            // A null saved path and an exception both end in a null result; the exception is
            // logged first.
            String savedPath = BitmapLoader.saveBitmap(bitmapLoader, result, null, Bitmap.CompressFormat.JPEG, 2);
            if (savedPath != null) {
                return Uri.fromFile(new File(savedPath));
            }
        } catch (Exception e3) {
            Logger.DEFAULT.logException(e3);
        }
        return null;
    }
}
