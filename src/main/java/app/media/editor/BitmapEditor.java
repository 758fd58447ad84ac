/*
 * Gives callers three bitmap operations: loadBitmap and compressBitmap hand LoadBitmapCoroutine
 * and CompressBitmapCoroutine to withContext on the IO dispatcher and return what that call
 * returns, while blurBitmap works synchronously on the calling thread. Only blurBitmap uses the
 * stored context, to create its RenderScript.
 */
package app.media.editor;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class BitmapEditor {
    public final Context context;
    public final BitmapStore bitmapStore;

    public BitmapEditor(Application ctx, BitmapStore bitmapStore) {
        this.context = ctx;
        this.bitmapStore = bitmapStore;
    }

    public static Object compressBitmap(BitmapEditor bitmapEditor, Bitmap bitmap, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new CompressBitmapCoroutine(bitmapEditor, bitmap, "", null), continuation);
    }

    public final Object loadBitmap(String path, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new LoadBitmapCoroutine(this, path, null), continuation);
    }

    /**
     * Blurs bitmap in place, copying the result back over its pixels instead of returning a new
     * bitmap; percent 40 gives radius 10 and percent 100 gives the maximum of 25.
     */
    public static final void blurBitmap(BitmapEditor bitmapEditor, Bitmap bitmap, float percent) {
        // Maps the percentage onto the blur radius range, which tops out at 25.
        float radius = percent / 100 * 25;
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(bitmapEditor.context);
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            // The intrinsic is built for four 8-bit channels per pixel, so the bitmap is expected
            // to use that layout, as ARGB_8888 does.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setRadius(radius);
            blur.setInput(input);
            blur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            // Each object is destroyed only if it was created, so an exception partway through
            // still frees whatever was made before it.
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
    }
}
