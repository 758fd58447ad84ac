package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import bl.a1_2;
import bl.c1_2;
import bl.r0_2;
import bl.r_2;
import bl.v0_2;

import uj.q1_2;

/**
 * Covers four filter types. The constructor fixes filterType, which selects the cast and branch in
 * applyValue.
 */
public final class KernelAdjustment extends BaseAdjustment {
    // Set by the constructor that was used; selects the branch in applyValue.
    public final int filterType;

    public KernelAdjustment(bl.a_2 filter) {
        super(filter);
        filterType = 0;
        q1_2.s(filter, "filter");
    }


    public KernelAdjustment(a1_2 filter) {
        super(filter);
        filterType = 2;
        q1_2.s(filter, "filter");
    }

    public KernelAdjustment(c1_2 filter) {
        super(filter);
        filterType = 3;
        q1_2.s(filter, "filter");
    }

    public KernelAdjustment(v0_2 filter) {
        super(filter);
        filterType = 1;
        q1_2.s(filter, "filter");
    }

    @Override
    public final void applyValue(int value) {
        switch (filterType) {
            case 0:
                bl.a_2 kernelFilter = (bl.a_2) filter;
                // This branch ignores value; every call installs the same 3x3 kernel.
                float[] sobel = new float[]{-1, 0, 1, -2, 0, 2, -1, 0, 1};
                kernelFilter.s = sobel;
                int currentAngle = kernelFilter.t;
                kernelFilter.i(new r_2(kernelFilter,
                    currentAngle,
                    sobel,
                    2));
                break;

            case 1:
                v0_2 groupFilter = (v0_2) filter;


                // Element 1 of the group's list must pass both this cast and the r0_2 cast below.
                float scaled = scale(value, 0, 5);
                ((bl.b_2) groupFilter.n.get(1)).n(scaled);


                // The second parameter stays at 0.9 whatever the value.
                float fixedValue = 0.9f;

                r0_2 secondFilter = (r0_2) groupFilter.n.get(1);
                secondFilter.t = fixedValue;


                secondFilter.k(fixedValue, secondFilter.s);
                break;
            case 2:
                a1_2 signedFilter = (a1_2) filter;
                // Symmetric bounds, so the midpoint maps to zero.
                float signedValue = scale(value, -1.2f, 1.2f);
                signedFilter.n(signedValue);
                break;
            default:
                c1_2 wideRangeFilter = (c1_2) filter;

                // Upper bound is 10000.
                float wideValue = scale(value, 0f, 10000f);
                wideRangeFilter.n(wideValue);
                break;
        }
    }


}
