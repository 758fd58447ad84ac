package app.filter.adjust;

import android.opengl.Matrix;

import app.math.IntScaler;

import bl.a0_2;
import bl.d0_2;
import bl.f0_2;
import bl.h0_2;
import bl.h_2;
import bl.i0_2;
import bl.i_2;
import bl.j0;
import bl.j_2;
import bl.k0;
import bl.l0;
import bl.m0_2;
import bl.m_2;
import bl.n0_2;
import bl.n_2;
import bl.q0_2;
import bl.r_2;
import bl.s0_2;
import bl.t0_2;
import bl.u0_2;
import bl.u_2;
import bl.v_2;
import bl.w_2;
import bl.x0_2;
import bl.y_2;
import bl.z_2;

/**
 * Drives one of many filter types from a single step value. The constructor overload chosen
 * records which type it is, via kind.
 */
public final class FilterParamAdjuster extends ValueAdjuster {

    /**
     * Only the constructors set this, to 0 through 5 or 7 through 29. No constructor assigns 6.
     */
    public final int kind;

    /**
     * Each overload's kind must match the cast in its branch of apply, or apply throws
     * ClassCastException.
     */
    public FilterParamAdjuster(a0_2 filter) {
        super(filter);
        this.kind = 15;
    }

    public FilterParamAdjuster(bl.b_2 filter) {
        super(filter);
        this.kind = 9;
    }

    public FilterParamAdjuster(bl.c_2 filter) {
        super(filter);
        this.kind = 0;
    }

    public FilterParamAdjuster(d0_2 filter) {
        super(filter);
        this.kind = 16;
    }

    public FilterParamAdjuster(bl.e_2 filter) {
        super(filter);
        this.kind = 1;
    }

    public FilterParamAdjuster(f0_2 filter) {
        super(filter);
        this.kind = 17;
    }

    public FilterParamAdjuster(bl.f_2 filter) {
        super(filter);
        this.kind = 2;
    }

    public FilterParamAdjuster(h0_2 filter) {
        super(filter);
        this.kind = 18;
    }

    public FilterParamAdjuster(h_2 filter) {
        super(filter);
        this.kind = 3;
    }

    public FilterParamAdjuster(i0_2 filter) {
        super(filter);
        this.kind = 19;
    }

    public FilterParamAdjuster(i_2 filter) {
        super(filter);
        this.kind = 4;
    }

    public FilterParamAdjuster(j0 filter) {
        super(filter);
        this.kind = 20;
    }

    public FilterParamAdjuster(j_2 filter) {
        super(filter);
        this.kind = 5;
    }

    public FilterParamAdjuster(k0 filter) {
        super(filter);
        this.kind = 21;
    }

    public FilterParamAdjuster(l0 filter) {
        super(filter);
        this.kind = 23;
    }

    public FilterParamAdjuster(m0_2 filter) {
        super(filter);
        this.kind = 24;
    }

    public FilterParamAdjuster(m_2 filter) {
        super(filter);
        this.kind = 7;
    }

    public FilterParamAdjuster(n0_2 filter) {
        super(filter);
        this.kind = 25;
    }

    public FilterParamAdjuster(n_2 filter) {
        super(filter);
        this.kind = 8;
    }

    public FilterParamAdjuster(q0_2 filter) {
        super(filter);
        this.kind = 26;
    }

    public FilterParamAdjuster(s0_2 filter) {
        super(filter);
        this.kind = 27;
    }

    public FilterParamAdjuster(t0_2 filter) {
        super(filter);
        this.kind = 28;
    }

    public FilterParamAdjuster(u0_2 filter) {
        super(filter);
        this.kind = 29;
    }

    public FilterParamAdjuster(u_2 filter) {
        super(filter);
        this.kind = 10;
    }

    public FilterParamAdjuster(v_2 filter) {
        super(filter);
        this.kind = 11;
    }

    public FilterParamAdjuster(w_2 filter) {
        super(filter);
        this.kind = 12;
    }

    public FilterParamAdjuster(x0_2 filter) {
        super(filter);
        this.kind = 22;
    }

    public FilterParamAdjuster(y_2 filter) {
        super(filter);
        this.kind = 13;
    }

    public FilterParamAdjuster(z_2 filter) {
        super(filter);
        this.kind = 14;
    }

    /**
     * Most branches store the new value on a filter field and pass that same value, with its
     * paired field, to the filter's setter in one expression.
     */
    @Override
    public void apply(int step) {
        switch (kind) {
            case 0: {
                bl.c_2 target = (bl.c_2) this.filter;
                target.k(target.n = ValueAdjuster.interpolate(step, 0.0f, 15.0f), target.o);
                return;
            }
            case 1: {
                bl.e_2 target = (bl.e_2) this.filter;
                target.k(target.o = ValueAdjuster.interpolate(step, -0.6f, 0.6f), target.n);
                return;
            }
            // Two parameters move together from one step, over 0 to 1 and over -1 to 1.
            case 2: {
                bl.f_2 target = (bl.f_2) this.filter;
                target.k(target.p = ValueAdjuster.interpolate(step, 0.0f, 1.0f), target.q);
                target.k(target.n = ValueAdjuster.interpolate(step, -1.0f, 1.0f), target.o);
                return;
            }
            case 3: {
                h_2 target = (h_2) this.filter;
                // Integer division slows the second and third entries: step 50 feeds 25 and 16
                // into interpolate.
                target.l(target.s = new float[]{ValueAdjuster.interpolate(step, 0.0f, 1.0f), ValueAdjuster.interpolate(step / 2, 0.0f, 1.0f), ValueAdjuster.interpolate(step / 3, 0.0f, 1.0f)}, target.o);
                return;
            }
            case 4: {
                i_2 target = (i_2) this.filter;
                target.k(target.o = ValueAdjuster.interpolate(step, 0.4f, 1.6f), target.n);
                return;
            }
            case 5: {
                j_2 target = (j_2) this.filter;
                // n spans 0 to 0.06, while p spans a tenth of that, 0 to 0.006.
                target.n(ValueAdjuster.interpolate(step, 0.0f, 0.06f));
                target.k(target.p = ValueAdjuster.interpolate(step, 0.0f, 0.006f), target.q);
                return;
            }
            case 7: {
                m_2 target = (m_2) this.filter;
                target.o(ValueAdjuster.interpolate(step, 0.0f, 4.0f));
                return;
            }
            case 8: {
                n_2 target = (n_2) this.filter;
                target.k(target.o = ValueAdjuster.interpolate(step, -5.0f, 5.0f), target.n);
                return;
            }
            case 9: {
                bl.b_2 target = (bl.b_2) this.filter;
                target.n(ValueAdjuster.interpolate(step, 0.0f, 5.0f));
                return;
            }
            case 10: {
                u_2 target = (u_2) this.filter;
                target.k(target.o = ValueAdjuster.interpolate(step, 0.0f, 3.0f), target.n);
                return;
            }
            case 11: {
                v_2 target = (v_2) this.filter;
                target.s(ValueAdjuster.interpolate(step, 0.0f, 1.0f));
                return;
            }
            case 12: {
                w_2 target = (w_2) this.filter;
                target.k(target.p = ValueAdjuster.interpolate(step, 0.0f, 1.0f), target.q);
                return;
            }
            case 13: {
                y_2 target = (y_2) this.filter;
                // Both parameters share the -0.3 to 0.3 range, so they always hold equal values.
                target.k(target.n = ValueAdjuster.interpolate(step, -0.3f, 0.3f), target.o);
                target.k(target.p = ValueAdjuster.interpolate(step, -0.3f, 0.3f), target.q);
                return;
            }
            case 14: {
                z_2 target = (z_2) this.filter;
                target.k(target.o = ValueAdjuster.interpolate(step, 0.0f, 1.0f), target.n);
                target.k(target.q = ValueAdjuster.interpolate(step, 0.0f, 1.0f), target.p);
                return;
            }
            case 15: {
                a0_2 target = (a0_2) this.filter;
                target.n(ValueAdjuster.interpolate(step, 0.0f, 360.0f));
                return;
            }
            case 16: {
                d0_2 target = (d0_2) this.filter;
                target.n(ValueAdjuster.interpolate(step, 0.0f, 1.0f));
                return;
            }
            case 17: {
                f0_2 target = (f0_2) this.filter;
                target.k(target.o = ValueAdjuster.interpolate(step, 0.0f, 1.0f), target.n);
                return;
            }
            case 18: {
                h0_2 target = (h0_2) this.filter;
                target.k(target.o = ValueAdjuster.interpolate(step, 0.0f, 1.0f), target.n);
                return;
            }
            case 19: {
                i0_2 target = (i0_2) this.filter;
                target.k(target.p = ValueAdjuster.interpolate(step, 1.0f, 100.0f), target.q);
                return;
            }
            case 20: {
                j0 target = (j0) this.filter;
                // Uses the integer scaler with 49, 100 and 1 rather than float interpolation.
                target.k(target.o = IntScaler.scaleAndOffset(49, step, 100, 1), target.n);
                return;
            }
            case 21: {
                k0 target = (k0) this.filter;
                target.k(target.o = ValueAdjuster.interpolate(step, 0.0f, 1.0f), target.n);
                return;
            }
            case 22: {
                float[] rotation = new float[16];
                // Integer arithmetic truncates the angle before it becomes a float. Step 1 gives 3
                // degrees, not 3.6, and step 50 gives 180. The rotation is about the z axis, into
                // a 16-entry 4x4 matrix.
                Matrix.setRotateM(rotation, 0, (step * 360) / 100, 0.0f, 0.0f, 1.0f);
                x0_2 target = (x0_2) this.filter;
                target.q = rotation;
                int i = target.n;
                // The same array is kept on q and handed with n to the r_2 passed to i.
                target.i(new r_2(target, i, rotation, 3));
                return;
            }
            case 23: {
                l0 target = (l0) this.filter;
                target.k(target.o = ValueAdjuster.interpolate(step, 0.0f, 2.0f), target.n);
                return;
            }
            case 24: {
                m0_2 target = (m0_2) this.filter;
                target.k(target.n = ValueAdjuster.interpolate(step, 0.0f, 2.0f), target.q);
                return;
            }
            case 25: {
                n0_2 target = (n0_2) this.filter;
                target.k(target.o = ValueAdjuster.interpolate(step, -4.0f, 4.0f), target.n);
                return;
            }
            case 26: {
                // The element at index 1 of n must be a b_2. Only that element is adjusted.
                q0_2 target = (q0_2) this.filter;
                ((bl.b_2) target.n.get(1)).n(ValueAdjuster.interpolate(step, 0.0f, 5.0f));
                return;
            }
            case 27: {
                s0_2 target = (s0_2) this.filter;
                target.k(target.o = ValueAdjuster.interpolate(step, 0.0f, 1.0f), target.n);
                return;
            }
            case 28: {
                t0_2 target = (t0_2) this.filter;
                target.k(target.p = ValueAdjuster.interpolate(step, 0.0f, 1.0f), target.q);
                return;
            }
            // Only kind 29 reaches here, so the cast to u0_2 holds for every constructed instance.
            default: {
                u0_2 target = (u0_2) this.filter;
                target.k(target.n = ValueAdjuster.interpolate(step, 0.0f, 2.0f), target.o);
                return;
            }
        }
    }
}
