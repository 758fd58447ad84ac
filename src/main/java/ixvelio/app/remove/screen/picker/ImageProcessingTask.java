/*
 * Prepares a picked image for one tool. It asks ImageProcessor for that tool's size limit, writes
 * a resized working copy through BitmapLoader and returns a file Uri for the working image, or
 * null on any failure. ImageProcessor.prepareImage calls invokeSuspend directly, and since the
 * body has no suspension point it runs to the end on the calling thread.
 */
package ixvelio.app.remove.screen.picker;

import android.graphics.Bitmap;
import android.net.Uri;

import app.media.editor.BitmapLoader;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ImageProcessingTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Uri $uri;
    public final String $toolName;
    public final ImageProcessor this$0;

    public ImageProcessingTask(Uri uri, String str, Continuation completion, ImageProcessor imageProcessor) {
        super(2, completion);
        this.this$0 = imageProcessor;
        this.$toolName = str;
        this.$uri = uri;
    }

    /**
     * The scope argument is not used. Only the uri, the tool name and the processor are carried
     * into the new instance.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        String str = this.$toolName;
        return new ImageProcessingTask($uri, str, completion, this.this$0);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ImageProcessingTask) create(
                (CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Uri uri = this.$uri;
        String toolName = this.$toolName;
        ImageProcessor imageProcessor = this.this$0;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int maxDimension;
        boolean areEqual;
        // Any exception while choosing the size, such as a null tool name reaching the string
        // switch in getMaxDimension, ends the task with null before anything is written.
        try {
            maxDimension = ImageProcessor.getMaxDimension(imageProcessor, toolName, uri);
            areEqual = Intrinsics.areEqual(toolName, "anime");
        } catch (Exception unused) {
            return null;
        }
        BitmapLoader bitmapLoader = imageProcessor.editor;
        try {
            // anime and hair_ai go through saveResizedDirect, which takes no loader instance.
            // Every other tool uses saveResized with the processor's loader. A false return from
            // either one ends the task with null.
            if (!areEqual && !Intrinsics.areEqual(toolName, "hair_ai")) {
                if (!BitmapLoader.saveResized(bitmapLoader, uri, maxDimension, BitmapLoader.getImageFile())) return null;
            } else {
                if (!BitmapLoader.saveResizedDirect(uri, maxDimension, BitmapLoader.getImageFile())) return null;
            }

            // The object, wire and text removers also keep a full-size JPEG copy.
            if (Intrinsics.areEqual(toolName, "remove_object") || Intrinsics.areEqual(toolName, "remove_wire") || Intrinsics.areEqual(toolName, "remove_text")) {
                String originalPath = BitmapLoader.getOriginalImagePath();
                // Integer.MAX_VALUE is passed as the size bound, in contrast to the tool limit
                // used for the working file.
                BitmapLoader.saveImage(uri, Integer.MAX_VALUE, new File(originalPath), Bitmap.CompressFormat.JPEG, false);
            }

            // The result is built from getImagePath and not from the original-image path, even for
            // the three remover tools.
            String str = BitmapLoader.getImagePath();

            Uri fromFile = Uri.fromFile(new File(str));
            Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(...)");
            return fromFile;
        } catch (Exception unused) {
            // Any failure while saving yields no result.
        }
        return null;
    }
}
