/*
 * Blends a mask texture over the image on the GPU. For each color channel, a mask value below 0.5
 * darkens the base, a value above 0.5 lightens it, and 0.5 leaves it unchanged. The degree uniform
 * then mixes between the untouched base and that result, so 0 shows the original and 1 shows the
 * full effect; alpha always comes from the base.
 */
package ai.skin;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public final class OverlayBlendFilter extends GPUImageTwoInputFilter {
    public int degreeLocation;

    public OverlayBlendFilter() {
        // Trace for one channel: base 0.25 with mask 1.0 gives 0.25 + 1.0 × (0.5 − 0.25) = 0.5,
        // and degree 0.4 mixes that to 0.35; a mask of 0 turns base b into b squared.
        super("\n            varying highp vec2 textureCoordinate;\n            varying highp vec2 textureCoordinate2;\n\n            uniform sampler2D inputImageTexture;\n            uniform sampler2D inputImageTexture2;\n            uniform lowp float degree;\n\n            void main() {\n                mediump vec4 base = texture2D(inputImageTexture, textureCoordinate);\n                mediump vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n\n                mediump vec4 result;\n                if (overlay.r < 0.5) {\n                    result.r = base.r - (1.0 - 2.0 * overlay.r) * base.r * (1.0 - base.r);\n                } else {\n                    result.r = base.r + (2.0 * overlay.r - 1.0) * (sqrt(base.r) - base.r);\n                }\n\n                if (overlay.g < 0.5) {\n                    result.g = base.g - (1.0 - 2.0 * overlay.g) * base.g * (1.0 - base.g);\n                } else {\n                    result.g = base.g + (2.0 * overlay.g - 1.0) * (sqrt(base.g) - base.g);\n                }\n\n                if (overlay.b < 0.5) {\n                    result.b = base.b - (1.0 - 2.0 * overlay.b) * base.b * (1.0 - base.b);\n                } else {\n                    result.b = base.b + (2.0 * overlay.b - 1.0) * (sqrt(base.b) - base.b);\n                }\n\n                result.a = base.a;\n\n                // Apply degree to blend between base and result\n                gl_FragColor = mix(base, result, degree);\n            }\n        ");
    }

    @Override
    public final void onInit() {
        super.onInit();
        // The uniform lookup needs the program that super.onInit has just linked, so it must come
        // after that call.
        this.degreeLocation = GLES20.glGetUniformLocation(getProgram(), "degree");
    }

    @Override
    public final void onInitialized() {
        // Re-submits the stored mask so it is loaded for the newly built program, skipping a
        // recycled bitmap whose pixels are gone; degree then starts at full strength.
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                setBitmap(getBitmap());
            }
        }

        setFloat(this.degreeLocation, 1.0F);
    }

    /** The mask drawn into the second texture; the filter acts where the mask is set. */
    public final void setMaskBitmap(Bitmap mask) {
        setBitmap(mask);
    }

    /** Sets the degree uniform at location, from 0 (no effect) to 1 (full effect). */
    public final void setDegree(float degree, int location) {
        setFloat(location, degree);
    }
}
