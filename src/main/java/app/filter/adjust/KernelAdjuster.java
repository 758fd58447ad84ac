package app.filter.adjust;

import bl.a1_2;
import bl.c1_2;
import bl.r0_2;
import bl.r_2;
import bl.v0_2;

/**
 * Adjusts four filter types; kind picks the branch and must match the constructor's type.
 */
public final class KernelAdjuster extends ValueAdjuster {

    public final int kind;

    public KernelAdjuster(a1_2 filter) {
        super(filter);
        this.kind = 2;
    }

    public KernelAdjuster(bl.a_2 filter) {
        super(filter);
        this.kind = 0;
    }

    public KernelAdjuster(c1_2 filter) {
        super(filter);
        this.kind = 3;
    }

    public KernelAdjuster(v0_2 filter) {
        super(filter);
        this.kind = 1;
    }

    @Override
    public void apply(int step) {
        switch (kind) {
            // The step is ignored, so every call sets the same nine-value kernel.
            case 0: {
                bl.a_2 target = (bl.a_2) this.filter;
                target.s = new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f};
                int i = target.t;
                target.i(new r_2(target, i, target.s, 2));
                return;
            }
            // Element 1 of n must cast to both b_2 and r0_2. Its t is pinned to 0.9 on every call.
            case 1: {
                v0_2 target = (v0_2) this.filter;
                ((bl.b_2) target.n.get(1)).n(ValueAdjuster.interpolate(step, 0.0f, 5.0f));
                r0_2 second = (r0_2) target.n.get(1);
                second.t = 0.9f;
                second.k(0.9f, second.s);
                return;
            }
            case 2:
                ((a1_2) this.filter).n(ValueAdjuster.interpolate(step, -1.2f, 1.2f));
                return;
            // Only kind 3 lands here, with a range of 2000 to 8000.
            default:
                ((c1_2) this.filter).n(ValueAdjuster.interpolate(step, 2000.0f, 8000.0f));
                return;
        }
    }
}
