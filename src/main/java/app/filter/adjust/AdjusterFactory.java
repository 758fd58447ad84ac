package app.filter.adjust;

import bl.a0_2;
import bl.a1_2;
import bl.b1_2;
import bl.c1_2;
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
 * Chooses the adjuster for a filter once, at construction. Both fields are final, so that choice
 * is never revisited.
 */
public abstract class AdjusterFactory {

    public final ValueAdjuster adjuster;
    public final s_2 filter;

    public AdjusterFactory(s_2 filter) {
        this.filter = filter;
        // Stays null when no check below matches, so adjuster is null for any unlisted filter
        // type.
        ValueAdjuster selected = null;
        // The first matching check wins. If one of these types extends another, the subtype's
        // check must come first, or it gets the wrong kind.
        if (filter instanceof n0_2) {
            // Each cast selects the constructor overload, and with it the kind, for that type.
            selected = new FilterParamAdjuster((n0_2) filter);
        } else if (filter instanceof m0_2) {
            selected = new FilterParamAdjuster((m0_2) filter);
        } else if (filter instanceof i_2) {
            selected = new FilterParamAdjuster((i_2) filter);
        } else if (filter instanceof u_2) {
            selected = new FilterParamAdjuster((u_2) filter);
        } else if (filter instanceof bl.e_2) {
            selected = new FilterParamAdjuster((bl.e_2) filter);
        } else if (filter instanceof q0_2) {
            selected = new FilterParamAdjuster((q0_2) filter);
        } else if (filter instanceof v0_2) {
            // v0_2, a_2, c1_2 and a1_2 go to KernelAdjuster. A new type needs a branch here plus a
            // matching constructor and case in its adjuster.
            selected = new KernelAdjuster((v0_2) filter);
        } else if (filter instanceof m_2) {
            selected = new FilterParamAdjuster((m_2) filter);
        } else if (filter instanceof bl.a_2) {
            selected = new KernelAdjuster((bl.a_2) filter);
        } else if (filter instanceof bl.b_2) {
            selected = new FilterParamAdjuster((bl.b_2) filter);
        } else if (filter instanceof a0_2) {
            selected = new FilterParamAdjuster((a0_2) filter);
        } else if (filter instanceof j0) {
            selected = new FilterParamAdjuster((j0) filter);
        } else if (filter instanceof i0_2) {
            selected = new FilterParamAdjuster((i0_2) filter);
        } else if (filter instanceof l0) {
            selected = new FilterParamAdjuster((l0) filter);
        } else if (filter instanceof n_2) {
            selected = new FilterParamAdjuster((n_2) filter);
        } else if (filter instanceof z_2) {
            selected = new FilterParamAdjuster((z_2) filter);
        } else if (filter instanceof h0_2) {
            selected = new FilterParamAdjuster((h0_2) filter);
        } else if (filter instanceof k0) {
            selected = new FilterParamAdjuster((k0) filter);
        } else if (filter instanceof c1_2) {
            selected = new KernelAdjuster((c1_2) filter);
        } else if (filter instanceof b1_2) {
            // Passed as s_2, because ContrastAdjuster has only that constructor and casts to b1_2
            // inside apply.
            selected = new ContrastAdjuster(filter);
        } else if (filter instanceof f0_2) {
            selected = new FilterParamAdjuster((f0_2) filter);
        } else if (filter instanceof v_2) {
            selected = new FilterParamAdjuster((v_2) filter);
        } else if (filter instanceof j_2) {
            selected = new FilterParamAdjuster((j_2) filter);
        } else if (filter instanceof bl.f_2) {
            selected = new FilterParamAdjuster((bl.f_2) filter);
        } else if (filter instanceof w_2) {
            selected = new FilterParamAdjuster((w_2) filter);
        } else if (filter instanceof y_2) {
            selected = new FilterParamAdjuster((y_2) filter);
        } else if (filter instanceof t0_2) {
            selected = new FilterParamAdjuster((t0_2) filter);
        } else if (filter instanceof u0_2) {
            selected = new FilterParamAdjuster((u0_2) filter);
        } else if (filter instanceof h_2) {
            selected = new FilterParamAdjuster((h_2) filter);
        } else if (filter instanceof d0_2) {
            selected = new FilterParamAdjuster((d0_2) filter);
        } else if (filter instanceof bl.c_2) {
            selected = new FilterParamAdjuster((bl.c_2) filter);
        } else if (filter instanceof x0_2) {
            selected = new FilterParamAdjuster((x0_2) filter);
        } else if (filter instanceof s0_2) {
            selected = new FilterParamAdjuster((s0_2) filter);
        } else if (filter instanceof a1_2) {
            selected = new KernelAdjuster((a1_2) filter);
        }
        this.adjuster = selected;
    }
}
