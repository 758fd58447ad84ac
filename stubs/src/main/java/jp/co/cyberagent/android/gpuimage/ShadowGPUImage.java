package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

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
        this.context = context;
    }

    private Context context;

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

    /** The image last set (a view's preview); it is shown unfiltered. */
    public Bitmap image;

    @Implementation
    protected void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    @Implementation
    protected void setImage(Uri uri) {
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            image = BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            image = null;
        }
    }
}
