package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

import bl.a1_2;
import bl.c1_2;
import bl.r0_2;
import bl.r_2;
import bl.s_2;
import bl.v0_2;

/**
 * One controller per filter class. The constructor's type picks the branch, and applyProgress
 * casts the filter to match it.
 */
public final class KernelAdjustmentController extends AdjustmentController {
    public final int type;

    @Override
    public final void applyProgress(int progress) {
        int i = this.type;
        s_2 adjustKind = this.filter;
        switch (i) {
            case 0: {
                // Fixed 3x3 kernel, independent of progress
                bl.a_2 filter = (bl.a_2) adjustKind;
                // Progress is ignored, but every call allocates a new array and passes it to i
                // again.
                filter.s = new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f};
                filter.i(new r_2(filter, filter.t, filter.s, 2));
                return;
            }
            case 1: {
                bl.v0_2 filter = (bl.v0_2) adjustKind;
                float value = AdjustmentController.mapProgress(progress, 0.0f, 5.0f);
                ((bl.b_2) filter.n.get(1)).n(value);
                r0_2 secondFilter = (r0_2) filter.n.get(1);
                // t is reset to 0.9 on every call, whatever the progress.
                secondFilter.t = 0.9f;
                secondFilter.k(0.9f, secondFilter.s);
                return;
            }
            case 2:
                ((a1_2) adjustKind).n(AdjustmentController.mapProgress(progress, -1.2f, 1.2f));
                return;
            default:
                ((c1_2) adjustKind).n(AdjustmentController.mapProgress(progress, 0.0f, 10000.0f));
                return;
        }
    }

    public KernelAdjustmentController(bl.a_2 filter) {
        super(filter);
        this.type = 0;
    }

    public KernelAdjustmentController(bl.v0_2 filter) {
        super(filter);
        this.type = 1;
    }

    public KernelAdjustmentController(a1_2 filter) {
        super(filter);
        this.type = 2;
    }

    public KernelAdjustmentController(c1_2 filter) {
        super(filter);
        this.type = 3;
    }
}
