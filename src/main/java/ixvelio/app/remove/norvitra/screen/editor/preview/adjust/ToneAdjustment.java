package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import bl.b1_2;
import bl.s_2;

public final class ToneAdjustment extends BaseAdjustment {

    /**
     * Only the factory's b1_2 branch creates this; applyValue casts filter to b1_2.
     */
    public ToneAdjustment(s_2 filter) {
        super(filter);
    }


    @Override
    public final void applyValue(int value) {
        b1_2 toneFilter = (b1_2) this.filter;

        // The value is inverted as 100 - value before scaling. The second level always stays 0.45
        // above the first.
        float level = scale(100 - value, 0f, 1f);
        float offsetLevel = 0.45f + level;


        toneFilter.s = level;
        toneFilter.k(level, toneFilter.r);

        toneFilter.u = offsetLevel;
        toneFilter.k(offsetLevel, toneFilter.t);
    }


}
