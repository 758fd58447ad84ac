package ixvelio.app.remove.screen.picker;

import android.graphics.Bitmap;
import android.net.Uri;

import app.media.editor.BitmapLoader;

import java.io.File;

import uj.q1_2;

/**
 * Scales the picked image to the tool's limit and saves it. Returns a file Uri to the saved copy,
 * or null on any failure.
 */
public final class ImageProcessingTask extends jl.i_2 implements ql.n_2 {

    public final Uri $uri;
    public final String $toolName;
    public final ImageProcessor this$0;

    public ImageProcessingTask(Uri uri, String str, hl.f_2 completion, ImageProcessor imageProcessor) {
        super(2, completion);
        this.this$0 = imageProcessor;
        this.$toolName = str;
        this.$uri = uri;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        String str = this.$toolName;
        return new ImageProcessingTask($uri, str, completion, this.this$0);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ImageProcessingTask) create(
                (ho.e0_2) value, (hl.f_2) completion)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Uri uri = this.$uri;
        String toolName = this.$toolName;
        ImageProcessor imageProcessor = this.this$0;
        il.a_2 coroutineSuspended = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(result);
        int maxDimension;
        boolean areEqual;
        try {
            maxDimension = ImageProcessor.getMaxDimension(imageProcessor, toolName, uri);
            areEqual = q1_2.f(toolName, "anime");
        } catch (Exception unused) {
            return null;
        }
        BitmapLoader bitmapLoader = imageProcessor.editor;
        try {
            // anime and hair_ai use the static saveResizedDirect. Every other tool goes through
            // saveResized with the editor.
            if (!areEqual && !q1_2.f(toolName, "hair_ai")) {
                BitmapLoader.saveResized(bitmapLoader, uri, maxDimension, BitmapLoader.getImageFile());
            } else {
                BitmapLoader.saveResizedDirect(uri, maxDimension, BitmapLoader.getImageFile());
            }

            // The object, wire and text removers also keep a full-size JPEG copy.
            if (q1_2.f(toolName, "remove_object") || q1_2.f(toolName, "remove_wire") || q1_2.f(toolName, "remove_text")) {
                String originalPath = BitmapLoader.getOriginalImagePath();
                // Integer.MAX_VALUE is passed as the limit for this copy.
                BitmapLoader.saveImage(uri, Integer.MAX_VALUE, new File(originalPath), Bitmap.CompressFormat.JPEG, false);
            }

            // The returned Uri always points at the scaled image, never at the original-size copy.
            String str = BitmapLoader.getImagePath();

            Uri fromFile = Uri.fromFile(new File(str));
            q1_2.r(fromFile, "fromFile(...)");
            return fromFile;
        } catch (Exception unused) {
            // Any failure while saving yields no result.
        }
        return null;
    }
}
