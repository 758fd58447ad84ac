package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for GPUImage's OpenGL renderer where the app runs under Robolectric (no GL there):
 * the filter chain is built and set as usual, and rendering hands back the input bitmap. A
 * GPUImageView shows its current image, unfiltered, over its GL surface.
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    /** The filter last set on a GPUImage, for inspection. */
    public static GPUImageFilter lastFilter;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        lastFilter = filter;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        return bitmap;
    }

    @Implementation
    protected void deleteImage() {
    }

    @RealObject
    private GPUImage real;

    /**
     * The image is kept for getBitmapWithFilterApplied(); there is no GL texture to upload it to.
     * The view's surface (when the GPUImage belongs to a GPUImageView) shows it as the foreground.
     */
    @Implementation
    protected void setImage(Bitmap bitmap) {
        try {
            field("currentBitmap").set(real, bitmap);
            View surface = (View) field("glSurfaceView").get(real);
            View shown = surface != null ? surface : (View) field("glTextureView").get(real);
            if (shown != null && bitmap != null) shown.post(() -> shown.setForeground(new CenterCrop(shown, bitmap)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = GPUImage.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The bitmap scaled to fill the bounds and centred, as GPUImage's default scale type CENTER_CROP. */
    private static class CenterCrop extends BitmapDrawable {
        CenterCrop(View view, Bitmap bitmap) {
            super(view.getResources(), bitmap);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect box = getBounds();
            Bitmap bitmap = getBitmap();
            float scale = Math.max(box.width() / (float) bitmap.getWidth(), box.height() / (float) bitmap.getHeight());
            canvas.save();
            canvas.clipRect(box);
            canvas.translate(box.exactCenterX() - bitmap.getWidth() * scale / 2, box.exactCenterY() - bitmap.getHeight() * scale / 2);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
            canvas.restore();
        }
    }

    /** A file is read at once: GPUImage's own loader task needs the context this stand-in doesn't keep. */
    @Implementation
    protected void setImage(Uri uri) {
        setImage(BitmapFactory.decodeFile(uri.getPath()));
    }
}
