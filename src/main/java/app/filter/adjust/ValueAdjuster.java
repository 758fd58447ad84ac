/*
 * Base for all the adjusters: it keeps the one filter an adjuster changes and offers a shared
 * helper that maps a step between a start and an end value.
 */
package app.filter.adjust;

import app.editor.compose.PathJoiner;

import jp.co.cyberagent.android.gpuimage.filter.*;

public abstract class ValueAdjuster {

    public final GPUImageFilter filter;

    public ValueAdjuster(GPUImageFilter filter) {
        this.filter = filter;
    }

    public static float interpolate(int step, float a, float b) {
        // Passes the span b - a, the step, 100 and the start a to the helper. For a = -0.6 and b =
        // 0.6, the span is 1.2.
        return PathJoiner.scaleAndShift(b - a, step, 100.0f, a);
    }

    public abstract void apply(int step);
}
