/*
 * Drives a vignette from a progress value, setting its start and end together on every call.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

import jp.co.cyberagent.android.gpuimage.filter.*;

public final class ToneAdjustmentController extends AdjustmentController {
    @Override
    public final void applyProgress(int i) {
        // Inverted progress; the second parameter follows the first with a fixed offset
        float value = AdjustmentController.mapProgress(100 - i, 0.0f, 1.0f);
        // The end is always 0.45 past the start, so a start of 0.5 gives an end of about 0.95.
        float offsetValue = value + 0.45f;
        GPUImageVignetteFilter filter = (GPUImageVignetteFilter) this.filter;
        filter.setVignetteStart(value);
        filter.setVignetteEnd(offsetValue);
    }

    /**
     * Accepts any filter, but applyProgress casts it to GPUImageVignetteFilter, so only a vignette
     * filter works here.
     */
    public ToneAdjustmentController(GPUImageFilter filter) {
        super(filter);
    }
}
