package app.filter.adjust;

import bl.b1_2;
import bl.s_2;

public final class ContrastAdjuster extends ValueAdjuster {
    @Override
    public void apply(int step) {
        // The step is reversed before interpolating. The second value always sits 0.45 above the
        // first.
        float interpolate = ValueAdjuster.interpolate(100 - step, 0.0f, 1.0f);
        float interpolate2 = 0.45f + interpolate;
        b1_2 target = (b1_2) this.filter;
        target.s = interpolate;
        target.k(interpolate, target.r);
        target.u = interpolate2;
        target.k(interpolate2, target.t);
    }

    public ContrastAdjuster(s_2 filter) {
        super(filter);
    }
}
