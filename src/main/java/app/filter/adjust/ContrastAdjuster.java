/*
 * Drives a vignette filter from a step, moving its start and end together so that end always sits
 * 0.45 above start.
 */
package app.filter.adjust;

import jp.co.cyberagent.android.gpuimage.filter.*;

public final class ContrastAdjuster extends ValueAdjuster {
    @Override
    public void apply(int step) {
        // The step is reversed before scaling. Step 100 becomes interpolate(0, 0, 1) and step 0
        // becomes interpolate(100, 0, 1).
        float interpolate = ValueAdjuster.interpolate(100 - step, 0.0f, 1.0f);
        float interpolate2 = 0.45f + interpolate;
        GPUImageVignetteFilter target = (GPUImageVignetteFilter) this.filter;
        target.setVignetteStart(interpolate);
        target.setVignetteEnd(interpolate2);
    }

    public ContrastAdjuster(GPUImageFilter filter) {
        super(filter);
    }
}
