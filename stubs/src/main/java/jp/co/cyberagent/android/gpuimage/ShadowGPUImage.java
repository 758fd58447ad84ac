package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for GPUImage's OpenGL renderer where the app runs under Robolectric (no GL there):
 * the filter chain is built and set as usual, and rendering hands back the input bitmap.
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

    /** The image is kept for getBitmapWithFilterApplied(); there is no GL texture to upload it to. */
    @Implementation
    protected void setImage(Bitmap bitmap) {
        try {
            Field current = GPUImage.class.getDeclaredField("currentBitmap");
            current.setAccessible(true);
            current.set(real, bitmap);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A file is read at once: GPUImage's own loader task needs the context this stand-in doesn't keep. */
    @Implementation
    protected void setImage(Uri uri) {
        setImage(BitmapFactory.decodeFile(uri.getPath()));
    }
}
