package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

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
import bl.t0_2;
import bl.u0_2;
import bl.u_2;
import bl.v_2;
import bl.w_2;
import bl.x0_2;
import bl.y_2;
import bl.z_2;

import uj.q1_2;

/**
 * Wraps one filter type per instance. The constructor fixes filterType, and applyValue casts
 * filter back to the type that code stands for.
 */
public final class FilterAdjustment extends BaseAdjustment {
    // Set by the constructor that was used; selects the branch in applyValue.
    public final int filterType;

    public FilterAdjustment(a0_2 filter) {
        super(filter);
        filterType = 15;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(bl.b_2 filter) {
        super(filter);
        filterType = 9;
        q1_2.s(filter, "filter");
    }


    public FilterAdjustment(bl.c_2 changeContrastFilter) {
        super(changeContrastFilter);

        filterType = 0;
        q1_2.s(changeContrastFilter,
            "filter");

    }

    public FilterAdjustment(d0_2 filter) {
        super(filter);
        filterType = 16;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(bl.e_2 filter) {
        super(filter);
        filterType = 1;
        q1_2.s(filter, "filter");
    }


    public FilterAdjustment(f0_2 filter) {
        super(filter);
        filterType = 17;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(bl.f_2 filter) {
        super(filter);
        filterType = 2;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(h0_2 filter) {
        super(filter);
        filterType = 18;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(bl.h_2 filter) {
        super(filter);
        filterType = 3;
        q1_2.s(filter, "filter");
    }


    public FilterAdjustment(i0_2 filter) {
        super(filter);
        filterType = 19;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(bl.i_2 filter) {
        super(filter);
        filterType = 4;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(j0 filter) {
        super(filter);
        filterType = 20;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(bl.j_2 filter) {
        super(filter);
        filterType = 5;
        q1_2.s(filter, "filter");
    }


    public FilterAdjustment(k0 filter) {
        super(filter);
        filterType = 21;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(l0 filter) {
        super(filter);
        filterType = 23;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(m0_2 filter) {
        super(filter);
        filterType = 24;
        q1_2.s(filter, "filter");
    }


    public FilterAdjustment(m_2 filter) {
        super(filter);
        filterType = 7;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(n0_2 filter) {
        super(filter);
        filterType = 25;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(n_2 filter) {
        super(filter);
        filterType = 8;
        q1_2.s(filter, "filter");
    }


    public FilterAdjustment(q0_2 filter) {
        super(filter);
        filterType = 26;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(s0_2 filter) {
        super(filter);
        filterType = 27;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(t0_2 filter) {
        super(filter);
        filterType = 28;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(u0_2 filter) {
        super(filter);
        filterType = 29;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(u_2 filter) {
        super(filter);
        filterType = 10;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(v_2 filter) {
        super(filter);
        filterType = 11;
        q1_2.s(filter,
            "filter");
    }

    public FilterAdjustment(w_2 filter) {
        super(filter);
        filterType = 12;
        q1_2.s(filter, "filter");
    }


    public FilterAdjustment(x0_2 filter) {
        super(filter);
        filterType = 22;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(y_2 filter) {
        super(filter);
        filterType = 13;
        q1_2.s(filter, "filter");
    }

    public FilterAdjustment(z_2 filter) {
        super(filter);
        filterType = 14;
        q1_2.s(filter, "filter");
    }

    @Override
    public final void applyValue(int value) {
        // Most branches store the scaled value in a field and pass the same value to k together
        // with its paired field. Any code without a case, 6 included, falls to default and casts
        // to u0_2.
        switch (filterType) {
            case 0:
                bl.c_2 contrast = (bl.c_2) filter;
                contrast.k(contrast.n = scale(value, 0.0f, 15.0f), contrast.o);

                break;
            case 1:
                bl.e_2 brightness = (bl.e_2) filter;
                brightness.k(brightness.o = scale(value, -0.3f, 0.3f), brightness.n);
                break;
            case 2:
                bl.f_2 vignette = (bl.f_2) filter;
                // Both fields are driven by the same value, but with bounds 0..1 and -1..1.
                vignette.k(vignette.p = scale(value, 0.0f, 1.0f), vignette.q);
                vignette.k(vignette.n = scale(value, -1.0f, 1.0f), vignette.o);
                break;
            case 3:
                bl.h_2 colorMatrix = (bl.h_2) filter;
                float red = scale(value, 0.0f, 1.0f);
                // Integer division truncates before scaling. For example, value 50 gives inputs
                // 50, 25 and 16 for red, green and blue.
                float green = scale(value / 2, 0.0f, 1.0f);
                float blue = scale(value / 3, 0.0f, 1.0f);
                colorMatrix.l(colorMatrix.s = new float[]{red, green, blue}, colorMatrix.o);

                break;
            case 4:
                bl.i_2 gammaFilter = (bl.i_2) filter;
                gammaFilter.k(gammaFilter.o = scale(value, 0.0f, 2.0f), gammaFilter.n);
                break;
            case 5:
                bl.j_2 haze = (bl.j_2) filter;
                // Both parameters follow one value; the second bound is ten times smaller (0.06
                // against 0.006).
                haze.n(scale(value, 0.0f, 0.06f));
                haze.k(haze.p = scale(value, 0.0f, 0.006f), haze.q);
                break;
            case 7:
                m_2 threshold = (m_2) filter;
                threshold.o(scale(value, 0.0f, 4.0f));
                break;
            case 8:
                n_2 levelsFilter = (n_2) filter;
                levelsFilter.k(levelsFilter.o = scale(value, -10.0f, 10.0f), levelsFilter.n);
                break;
            case 9:
                bl.b_2 grayscale = (bl.b_2) filter;
                grayscale.n(scale(value, 0.0f, 5.0f));
                break;
            case 10:
                u_2 sepiaFilter = (u_2) filter;
                sepiaFilter.k(sepiaFilter.o = scale(value, 0.0f, 3.0f), sepiaFilter.n);
                break;
            case 11:
                v_2 shadowsFilter = (v_2) filter;
                shadowsFilter.s(scale(value, 0.0f, 1.0f));
                break;
            case 12:
                w_2 lowPreserveSharpenFilter = (w_2) filter;

                lowPreserveSharpenFilter.k(lowPreserveSharpenFilter.p = scale(value, 0.0f, 1.0f), lowPreserveSharpenFilter.q);
                break;
            case 13:
                y_2 whiteBalance = (y_2) filter;

                // Both fields use the same bounds of -0.3..0.3, so they always receive the same
                // value.
                whiteBalance.k(whiteBalance.n = scale(value, -0.3f, 0.3f), whiteBalance.o);
                whiteBalance.k(whiteBalance.p = scale(value, -0.3f, 0.3f), whiteBalance.q);
                break;
            case 14:
                z_2 highlightsShadowsFilter = (z_2) filter;
                // Both pairs use bounds 0..1 and always move together.
                highlightsShadowsFilter.k(highlightsShadowsFilter.o = scale(value, 0.0f, 1.0f), highlightsShadowsFilter.n);
                highlightsShadowsFilter.k(highlightsShadowsFilter.q = scale(value, 0.0f, 1.0f), highlightsShadowsFilter.p);
                break;
            case 15:
                a0_2 hue = (a0_2) filter;
                // Upper bound is 360.
                hue.n(scale(value, 0.0f, 1f * 360));
                break;
            case 16:
                d0_2 invertColor = (d0_2) filter;
                invertColor.n(scale(value, 0.0f, 1f));
                break;
            case 17:
                f0_2 expose = (f0_2) filter;
                expose.k(expose.o = scale(value, 0.0f, 1f), expose.n);
                break;
            case 18:
                h0_2 saturationFilter = (h0_2) filter;
                saturationFilter.k(saturationFilter.o = scale(value, 0.0f, 1f), saturationFilter.n);
                break;
            case 19:
                i0_2 sharpenFilter = (i0_2) filter;
                // The lower bound is 1, not 0.
                sharpenFilter.k(sharpenFilter.p = scale(value, 1f, 100f), sharpenFilter.q);
                break;
            case 20:
                j0 vibranceFilter = (j0) filter;
                // Uses t_2.y with value instead of scale; the result is still stored in o and
                // passed to k.
                vibranceFilter.k(vibranceFilter.o = t_2.y(49, value, 100, 1), vibranceFilter.n);
                break;
            case 21:
                k0 vignetteFilter = (k0) filter;
                vignetteFilter.k(vignetteFilter.o = scale(value, 0.0f, 1f), vignetteFilter.n);
                break;
            case 22:
                float[] transform = new float[16];
                // The angle is computed in int arithmetic before it becomes a float. Value 25
                // gives 90 degrees and value 33 gives 118. The rotation is about the z axis.
                Matrix.setRotateM(transform, 0, 360 * value / 100, 0, 0, 1);

                x0_2 transformFilter = (x0_2) filter;
                transformFilter.q = transform;
                int currentAngle = transformFilter.n;
                // The new matrix is kept in q and also handed to the filter through i, along with
                // its current n.
                transformFilter.i(new r_2(
                    transformFilter,
                    currentAngle,
                    transform,
                    3));
                break;
            case 23:
                l0 vignetteFilter2 = (l0) filter;
                vignetteFilter2.k(vignetteFilter2.o = scale(value, 0.0f, 2f), vignetteFilter2.n);
                break;

            case 24:
                m0_2 vibranceFilterSt = (m0_2) filter;
                vibranceFilterSt.k(vibranceFilterSt.n = scale(value, 0.0f, 2f), vibranceFilterSt.q);
                break;
            case 25:
                n0_2 saturationFilter2 = (n0_2) filter;
                saturationFilter2.k(saturationFilter2.o = scale(value, -4f, 4f), saturationFilter2.n);
                break;
            case 26:
                bl.t_2 unsharpSmartSharpen = (q0_2) filter;
                // The filter is read as a bl.t_2. Element 1 of its list n must be a bl.b_2, or the
                // cast throws.
                bl.b_2 secondFilter = (bl.b_2) unsharpSmartSharpen.n.get(1);
                float scale = scale(value, 0.0f, 5.0F);
                secondFilter.n(scale);
                break;

            case 27:
                s0_2 sharpenFilter2 = (s0_2) filter;
                sharpenFilter2.k(sharpenFilter2.o = scale(value, 0.0f, 1f), sharpenFilter2.n);
                break;
            case 28:
                t0_2 whiteBalanceFilter = (t0_2) filter;
                whiteBalanceFilter.k(whiteBalanceFilter.p = scale(value, 0.0f, 1f), whiteBalanceFilter.q);
                break;
            default:
                u0_2 monochromeFilter = (u0_2) filter;
                monochromeFilter.k(monochromeFilter.n = scale(value, 0.0f, 2f), monochromeFilter.o);
                break;
        }
    }
}
