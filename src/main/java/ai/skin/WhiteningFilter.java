/*
 * Brightens the image on the GPU where a mask is set. The mask's red channel, scaled by degree,
 * becomes an overlay color slightly above mid-gray, and the same per-channel lighten-or-darken
 * blend as OverlayBlendFilter applies it to the base. Red is pushed more than green and blue, and
 * the mask is sampled with y flipped. Results are clamped to 0 to 1, with alpha taken from the
 * base.
 */
package ai.skin;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public final class WhiteningFilter extends GPUImageTwoInputFilter {
    public int degreeLocation;

    public WhiteningFilter() {
        // Overlay red is M × 0.2 × degree + 0.5, and green and blue are M × 0.15 × degree + 0.5,
        // so with a non-negative mask and degree only the lighten branch runs. Trace with M 1 and
        // degree 1: overlay red is 0.7, so base 0.25 becomes 0.25 + 0.4 × 0.25 = 0.35, while green
        // and blue with overlay 0.65 reach 0.325. M 0 or degree 0 gives overlay 0.5 and leaves the
        // pixel unchanged.
        super("\n            varying highp vec2 textureCoordinate;\n            varying highp vec2 textureCoordinate2;\n\n            uniform sampler2D inputImageTexture;\n            uniform sampler2D inputImageTexture2;\n            uniform highp float degree;\n\n            void main() {\n                highp vec2 flippedCoordinate2 = vec2(textureCoordinate2.x, 1.0 - textureCoordinate2.y);\n                highp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n                highp vec4 inputOverlay = texture2D(inputImageTexture2, flippedCoordinate2);\n\n                highp float M_prime = inputOverlay.r;\n                highp float R = M_prime * 0.2 * degree + 0.5;\n                highp float G = M_prime * 0.75 * 0.2 * degree + 0.5;\n                highp float B = M_prime * 0.75 * 0.2 * degree + 0.5;\n\n                highp vec4 overlay = vec4(R, G, B, inputOverlay.a);\n\n                highp vec4 result;\n                if (overlay.r < 0.5) {\n                    result.r = base.r - (1.0 - 2.0 * overlay.r) * base.r * (1.0 - base.r);\n                } else {\n                    result.r = base.r + (2.0 * overlay.r - 1.0) * (sqrt(base.r) - base.r);\n                }\n\n                if (overlay.g < 0.5) {\n                    result.g = base.g - (1.0 - 2.0 * overlay.g) * base.g * (1.0 - base.g);\n                } else {\n                    result.g = base.g + (2.0 * overlay.g - 1.0) * (sqrt(base.g) - base.g);\n                }\n\n                if (overlay.b < 0.5) {\n                    result.b = base.b - (1.0 - 2.0 * overlay.b) * base.b * (1.0 - base.b);\n                } else {\n                    result.b = base.b + (2.0 * overlay.b - 1.0) * (sqrt(base.b) - base.b);\n                }\n\n                result.r = clamp(result.r, 0.0, 1.0);\n                result.g = clamp(result.g, 0.0, 1.0);\n                result.b = clamp(result.b, 0.0, 1.0);\n                result.a = base.a;\n\n                gl_FragColor = result;\n            }\n        ");
    }

    @Override
    public final void onInit() {
        super.onInit();
        // The lookup needs the program that super.onInit has linked.
        this.degreeLocation = GLES20.glGetUniformLocation(getProgram(), "degree");
    }

    @Override
    public final void onInitialized() {
        // Reloads a live stored mask for the new program, then starts degree at 1.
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
