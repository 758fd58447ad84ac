package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

import a2.t_2;

import android.opengl.Matrix;

import bl.a0_2;
import bl.d0_2;
import bl.f0_2;
import bl.h0_2;
import bl.i0_2;
import bl.j0;
import bl.k0;
import bl.l0;
import bl.m0_2;
import bl.m_2;
import bl.n0_2;
import bl.n_2;
import bl.q0_2;
import bl.r_2;
import bl.s0_2;
import bl.s_2;
import bl.t0_2;
import bl.u0_2;
import bl.u_2;
import bl.v_2;
import bl.w_2;
import bl.x0_2;
import bl.y_2;
import bl.z_2;

/**
 * One controller per filter class. Each constructor records a type, and applyProgress casts the
 * stored filter back to that class. A type that does not match its filter throws
 * ClassCastException.
 */
public final class AdjustmentParamController extends AdjustmentController {
    // Selects which filter the constructor received and thus which parameters applyProgress drives
    public final int type;

    public AdjustmentParamController(a0_2 filter) {
        super(filter);
        // The a0_2 filter is handled by case 15, a 0 to 360 range.
        this.type = 15;
    }

    @Override
    public final void applyProgress(int i) {
        // In each case the two float arguments to mapProgress give the ends of that parameter's
        // range.
        int i2 = this.type;
        s_2 adjustKind = this.filter;
        switch (i2) {
            case 0: {
                bl.c_2 filter = (bl.c_2) adjustKind;
                filter.n = AdjustmentController.mapProgress(i, 0.0f, 15.0f);
                filter.k(filter.n, filter.o);
                return;
            }
            case 1: {
                bl.e_2 filter = (bl.e_2) adjustKind;
                filter.o = AdjustmentController.mapProgress(i, -1.0f, 1.0f);
                filter.k(filter.o, filter.n);
                return;
            }
            case 2: {
                bl.f_2 filter = (bl.f_2) adjustKind;
                // A single progress value drives two parameters with different ranges: p over 0..1
                // and n over -1..1.
                filter.p = AdjustmentController.mapProgress(i, 0.0f, 1.0f);
                filter.k(filter.p, filter.q);
                filter.n = AdjustmentController.mapProgress(i, -1.0f, 1.0f);
                filter.k(filter.n, filter.o);
                return;
            }
            case 3: {
                bl.h_2 filter = (bl.h_2) adjustKind;
                // The three entries use i, i/2 and i/3 with integer division. For example, i = 50
                // feeds 50, 25 and 16.
                filter.s = new float[]{AdjustmentController.mapProgress(i, 0.0f, 1.0f), AdjustmentController.mapProgress(i / 2, 0.0f, 1.0f), AdjustmentController.mapProgress(i / 3, 0.0f, 1.0f)};
                filter.l(filter.s, filter.o);
                return;
            }
            case 4: {
                bl.i_2 filter = (bl.i_2) adjustKind;
                filter.o = AdjustmentController.mapProgress(i, 0.0f, 2.0f);
                filter.k(filter.o, filter.n);
                return;
            }
            case 5: {
                bl.j_2 filter = (bl.j_2) adjustKind;
                // Two parameters from one progress value, with ranges 10 to 1 apart (0.06 against
                // 0.006).
                filter.n(AdjustmentController.mapProgress(i, 0.0f, 0.06f));
                filter.p = AdjustmentController.mapProgress(i, 0.0f, 0.006f);
                filter.k(filter.p, filter.q);
                return;
            }
            case 7:
                ((m_2) adjustKind).o(AdjustmentController.mapProgress(i, 0.0f, 4.0f));
                return;
            case 8: {
                n_2 filter = (n_2) adjustKind;
                filter.o = AdjustmentController.mapProgress(i, -10.0f, 10.0f);
                filter.k(filter.o, filter.n);
                return;
            }
            case 9:
                ((bl.b_2) adjustKind).n(AdjustmentController.mapProgress(i, 0.0f, 5.0f));
                return;
            case 10: {
                u_2 filter = (u_2) adjustKind;
                filter.o = AdjustmentController.mapProgress(i, 0.0f, 3.0f);
                filter.k(filter.o, filter.n);
                return;
            }
            case 11:
                ((v_2) adjustKind).s(AdjustmentController.mapProgress(i, 0.0f, 1.0f));
                return;
            case 12: {
                w_2 filter = (w_2) adjustKind;
                filter.p = AdjustmentController.mapProgress(i, 0.0f, 1.0f);
                filter.k(filter.p, filter.q);
                return;
            }
            case 13: {
                y_2 filter = (y_2) adjustKind;
                // n and p always receive the same value.
                filter.n = AdjustmentController.mapProgress(i, -0.3f, 0.3f);
                filter.k(filter.n, filter.o);
                filter.p = AdjustmentController.mapProgress(i, -0.3f, 0.3f);
                filter.k(filter.p, filter.q);
                return;
            }
            case 14: {
                z_2 filter = (z_2) adjustKind;
                // o and q always receive the same value.
                filter.o = AdjustmentController.mapProgress(i, 0.0f, 1.0f);
                filter.k(filter.o, filter.n);
                filter.q = AdjustmentController.mapProgress(i, 0.0f, 1.0f);
                filter.k(filter.q, filter.p);
                return;
            }
            case 15:
                ((a0_2) adjustKind).n(AdjustmentController.mapProgress(i, 0.0f, 360.0f));
                return;
            case 16:
                ((d0_2) adjustKind).n(AdjustmentController.mapProgress(i, 0.0f, 1.0f));
                return;
            case 17: {
                f0_2 filter = (f0_2) adjustKind;
                filter.o = AdjustmentController.mapProgress(i, 0.0f, 1.0f);
                filter.k(filter.o, filter.n);
                return;
            }
            case 18: {
                h0_2 filter = (h0_2) adjustKind;
                filter.o = AdjustmentController.mapProgress(i, 0.0f, 1.0f);
                filter.k(filter.o, filter.n);
                return;
            }
            case 19: {
                i0_2 filter = (i0_2) adjustKind;
                // This range starts at 1, not 0.
                filter.p = AdjustmentController.mapProgress(i, 1.0f, 100.0f);
                filter.k(filter.p, filter.q);
                return;
            }
            case 20: {
                j0 filter = (j0) adjustKind;
                filter.o = t_2.y(49, i, 100, 1);
                filter.k(filter.o, filter.n);
                return;
            }
            case 21: {
                k0 filter = (k0) adjustKind;
                filter.o = AdjustmentController.mapProgress(i, 0.0f, 1.0f);
                filter.k(filter.o, filter.n);
                return;
            }
            case 22: {
                // Rotation around the z axis, progress 0..100 mapped to 0..360 degrees
                float[] fArr = new float[16];
                // Integer arithmetic truncates the angle. i = 25 gives 90 degrees, and i = 33
                // gives 118, not 118.8.
                Matrix.setRotateM(fArr, 0, i * 360 / 100, 0.0f, 0.0f, 1.0f);
                x0_2 filter = (x0_2) adjustKind;
                // A new array is built on every call, so q never shares storage with a previous
                // matrix.
                filter.q = fArr;
                filter.i(new r_2(filter, filter.n, fArr, 3));
                return;
            }
            case 23: {
                l0 filter = (l0) adjustKind;
                filter.o = AdjustmentController.mapProgress(i, 0.0f, 2.0f);
                filter.k(filter.o, filter.n);
                return;
            }
            case 24: {
                m0_2 filter = (m0_2) adjustKind;
                filter.n = AdjustmentController.mapProgress(i, 0.0f, 2.0f);
                filter.k(filter.n, filter.q);
                return;
            }
            case 25: {
                n0_2 filter = (n0_2) adjustKind;
                filter.o = AdjustmentController.mapProgress(i, -4.0f, 4.0f);
                filter.k(filter.o, filter.n);
                return;
            }
            case 26: {
                q0_2 filter = (q0_2) adjustKind;
                ((bl.b_2) filter.n.get(1)).n(AdjustmentController.mapProgress(i, 0.0f, 5.0f));
                return;
            }
            case 27: {
                s0_2 filter = (s0_2) adjustKind;
                filter.o = AdjustmentController.mapProgress(i, 0.0f, 1.0f);
                filter.k(filter.o, filter.n);
                return;
            }
            case 28: {
                t0_2 filter = (t0_2) adjustKind;
                filter.p = AdjustmentController.mapProgress(i, 0.0f, 1.0f);
                filter.k(filter.p, filter.q);
                return;
            }
            // Only type 29 (u0_2) reaches this branch. No constructor sets type 6.
            default: {
                u0_2 filter = (u0_2) adjustKind;
                filter.n = AdjustmentController.mapProgress(i, 0.0f, 2.0f);
                filter.k(filter.n, filter.o);
                return;
            }
        }
    }

    public AdjustmentParamController(bl.c_2 filter) {
        super(filter);
        this.type = 0;
    }

    public AdjustmentParamController(bl.e_2 filter) {
        super(filter);
        this.type = 1;
    }

    public AdjustmentParamController(bl.f_2 filter) {
        super(filter);
        this.type = 2;
    }

    public AdjustmentParamController(bl.h_2 filter) {
        super(filter);
        this.type = 3;
    }

    public AdjustmentParamController(bl.i_2 filter) {
        super(filter);
        this.type = 4;
    }

    public AdjustmentParamController(bl.j_2 filter) {
        super(filter);
        this.type = 5;
    }

    public AdjustmentParamController(m_2 filter) {
        super(filter);
        this.type = 7;
    }

    public AdjustmentParamController(n_2 filter) {
        super(filter);
        this.type = 8;
    }

    public AdjustmentParamController(bl.b_2 filter) {
        super(filter);
        this.type = 9;
    }

    public AdjustmentParamController(u_2 filter) {
        super(filter);
        this.type = 10;
    }

    public AdjustmentParamController(v_2 filter) {
        super(filter);
        this.type = 11;
    }

    public AdjustmentParamController(w_2 filter) {
        super(filter);
        this.type = 12;
    }

    public AdjustmentParamController(y_2 filter) {
        super(filter);
        this.type = 13;
    }

    public AdjustmentParamController(z_2 filter) {
        super(filter);
        this.type = 14;
    }

    public AdjustmentParamController(d0_2 filter) {
        super(filter);
        this.type = 16;
    }

    public AdjustmentParamController(f0_2 filter) {
        super(filter);
        this.type = 17;
    }

    public AdjustmentParamController(h0_2 filter) {
        super(filter);
        this.type = 18;
    }

    public AdjustmentParamController(i0_2 filter) {
        super(filter);
        this.type = 19;
    }

    public AdjustmentParamController(j0 filter) {
        super(filter);
        this.type = 20;
    }

    public AdjustmentParamController(k0 filter) {
        super(filter);
        this.type = 21;
    }

    public AdjustmentParamController(l0 filter) {
        super(filter);
        this.type = 23;
    }

    public AdjustmentParamController(m0_2 filter) {
        super(filter);
        this.type = 24;
    }

    public AdjustmentParamController(n0_2 filter) {
        super(filter);
        this.type = 25;
    }

    public AdjustmentParamController(q0_2 filter) {
        super(filter);
        this.type = 26;
    }

    public AdjustmentParamController(s0_2 filter) {
        super(filter);
        this.type = 27;
    }

    public AdjustmentParamController(t0_2 filter) {
        super(filter);
        this.type = 28;
    }

    public AdjustmentParamController(u0_2 filter) {
        super(filter);
        this.type = 29;
    }

    public AdjustmentParamController(x0_2 filter) {
        super(filter);
        this.type = 22;
    }
}
