package com.canhub.cropper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's OpenGL query in the cropper's image loading, where the app runs under
 * Robolectric (no EGL there): the largest texture size is the library's own fallback, 2048, and
 * the decoding and sampling run as usual. Registered in src/test/resources/robolectric.properties.
 */
@Implements(BitmapUtils.class)
public class ShadowBitmapUtils {
    @Implementation
    protected int getMaxTextureSize() {
        return 2048;
    }
}
