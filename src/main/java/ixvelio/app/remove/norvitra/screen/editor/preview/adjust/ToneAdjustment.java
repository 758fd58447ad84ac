package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import jp.co.cyberagent.android.gpuimage.filter.*;

public final class ToneAdjustment extends BaseAdjustment {

    /**
     * Only the factory's vignette branch creates this; applyValue casts filter to the vignette filter.
     */
    public ToneAdjustment(GPUImageFilter filter) {
        super(filter);
    }


    @Override
    public final void applyValue(int value) {
        GPUImageVignetteFilter toneFilter = (GPUImageVignetteFilter) this.filter;

        // The value is inverted as 100 - value before scaling. The second level always stays 0.45
        // above the first.
        float level = scale(100 - value, 0f, 1f);
        float offsetLevel = 0.45f + level;


        toneFilter.setVignetteStart(level);
        toneFilter.setVignetteEnd(offsetLevel);
    }


}
