package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import bl.a0_2;
import bl.a1_2;
import bl.b1_2;
import bl.c1_2;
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
import bl.s0_2;
import bl.s_2;
import bl.t0_2;
import bl.u0_2;
import bl.u_2;
import bl.v0_2;
import bl.v_2;
import bl.w_2;
import bl.x0_2;
import bl.y_2;
import bl.z_2;

/**
 * Maps a filter instance to the adjustment for its concrete type: KernelAdjustment for v0_2,
 * bl.a_2, c1_2 and a1_2, ToneAdjustment for b1_2, and FilterAdjustment for the rest.
 */
public abstract class AdjustmentFactory {
    // Stays null when the filter type has no adjustment.
    public final BaseAdjustment adjustment;


    /**
     * Checks run in order and the first match wins. If one listed type extends another, the
     * subtype has to stay ahead of its parent, or it would be wrapped with the parent's code. A
     * null filter matches nothing.
     */
    public AdjustmentFactory(s_2 filter) {
        BaseAdjustment baseAdjustment = null;

        if (filter instanceof n0_2) {
            baseAdjustment = new
                FilterAdjustment((n0_2) filter);
        } else if (filter instanceof m0_2) {
            baseAdjustment = new
                FilterAdjustment((m0_2) filter);
        } else if (filter instanceof bl.i_2) {
            baseAdjustment = new
                FilterAdjustment((bl.i_2) filter);
        } else if (filter instanceof u_2) {
            baseAdjustment = new
                FilterAdjustment((u_2) filter);
        } else if (filter instanceof bl.e_2) {
            baseAdjustment = new
                FilterAdjustment((bl.e_2) filter);
        } else if (filter instanceof q0_2) {
            // q0_2 and v0_2 are group filters whose applyValue reaches into element 1 of their
            // list n.
            baseAdjustment = new
                FilterAdjustment((q0_2) filter);
        } else if (filter instanceof v0_2) {
            baseAdjustment = new
                KernelAdjustment((v0_2) filter);
        } else if (filter instanceof m_2) {
            baseAdjustment = new
                FilterAdjustment((m_2) filter);
        } else if (filter instanceof bl.a_2) {
            baseAdjustment = new
                KernelAdjustment((bl.a_2) filter);
        } else if (filter instanceof bl.b_2) {
            baseAdjustment = new
                FilterAdjustment((bl.b_2) filter);
        } else if (filter instanceof a0_2) {
            baseAdjustment = new
                FilterAdjustment((a0_2) filter);
        } else if (filter instanceof j0) {
            baseAdjustment = new
                FilterAdjustment((j0) filter);
        } else if (filter instanceof i0_2) {
            baseAdjustment = new
                FilterAdjustment((i0_2) filter);
        } else if (filter instanceof l0) {
            baseAdjustment = new
                FilterAdjustment((l0) filter);
        } else if (filter instanceof n_2) {
            baseAdjustment = new
                FilterAdjustment((n_2) filter);
        } else if (filter instanceof z_2) {
            baseAdjustment = new
                FilterAdjustment((z_2) filter);
        } else if (filter instanceof h0_2) {
            baseAdjustment = new
                FilterAdjustment((h0_2) filter);
        } else if (filter instanceof k0) {
            baseAdjustment = new
                FilterAdjustment((k0) filter);
        } else if (filter instanceof c1_2) {
            baseAdjustment = new
                KernelAdjustment((c1_2) filter);
        } else if (filter instanceof b1_2) {
            baseAdjustment = new
                ToneAdjustment((b1_2) filter);
        } else if (filter instanceof f0_2) {
            baseAdjustment = new
                FilterAdjustment((f0_2) filter);
        } else if (filter instanceof v_2) {
            baseAdjustment = new
                FilterAdjustment((v_2) filter);
        } else if (filter instanceof bl.j_2) {
            baseAdjustment = new
                FilterAdjustment((bl.j_2) filter);
        } else if (filter instanceof bl.f_2) {
            baseAdjustment = new
                FilterAdjustment((bl.f_2) filter);
        } else if (filter instanceof w_2) {
            baseAdjustment = new
                FilterAdjustment((w_2) filter);
        } else if (filter instanceof y_2) {
            baseAdjustment = new
                FilterAdjustment((y_2) filter);
        } else if (filter instanceof t0_2) {
            baseAdjustment = new
                FilterAdjustment((t0_2) filter);
        } else if (filter instanceof u0_2) {
            baseAdjustment = new
                FilterAdjustment((u0_2) filter);
        } else if (filter instanceof bl.h_2) {
            baseAdjustment = new
                FilterAdjustment((bl.h_2) filter);
        } else if (filter instanceof d0_2) {
            baseAdjustment = new
                FilterAdjustment((d0_2) filter);
        } else if (filter instanceof bl.c_2) {
            baseAdjustment = new
                FilterAdjustment((bl.c_2) filter);
        } else if (filter instanceof x0_2) {
            // x0_2 goes to FilterAdjustment, whose branch rebuilds a rotation matrix rather than
            // setting a scalar.
            baseAdjustment = new
                FilterAdjustment((x0_2) filter);
        } else if (filter instanceof s0_2) {
            baseAdjustment = new
                FilterAdjustment((s0_2) filter);
        } else if (filter instanceof a1_2) {
            baseAdjustment = new
                KernelAdjustment((a1_2) filter);
        }
        // A type missing from the chain leaves adjustment null, so readers must check before
        // calling applyValue.
        this.adjustment = baseAdjustment;
    }
}
