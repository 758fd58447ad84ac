/*
 * Supplies two toolbar pieces as shared instances: mode 0 shows the remover settings label text,
 * and any other mode shows an outlined back-arrow icon. The icon vector is built from path
 * commands on first use and kept in a static field so later calls reuse it.
 */
package app.editor.ui

import h1.s0_2
import h1.t_2
import ho.f0_2
import l1.h0_2
import l1.j_2
import l1.l_2
import l1.u_2
import l1.z_2
import n0.i5_2
import n0.u1_2
import p0.n_2
import p0.r_2
import ixvelio.app.remove.R

class ToolbarLambda(private val mode: Int) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        when (mode) {
            0 -> {
                // With changed masked by 0xb equal to 2 and B() true, P() is called and the call
                // returns without drawing.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // The label comes from the setting_label_remover string resource, and the
                // remaining arguments are null, zero or false.
                i5_2.b(
                    f0_2.v(R.string.setting_label_remover, composer),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // The arrow icon is built once and cached
                val imageVector = i9.a_2.a ?: run {
                    // The builder is named Outlined.ArrowBack with 24 by 24 size values, and the
                    // path commands below are added to it with a fill made from t_2.b.
                    val invoke = l1.e_2(
                        "Outlined.ArrowBack",
                        24.0f, 24.0f, 24.0f, 24.0f,
                        0L, 0, false, 96
                    ).also { builder ->
                        val solidColor = h0_2.a
                        val fillColor = t_2.b
                        s0_2(fillColor).let { fill ->
                            arrayListOf(
                                l1.n_2(20.0f, 11.0f),
                                l_2(7.83f),
                                u_2(5.59f, -5.59f),
                                l1.m_2(12.0f, 4.0f),
                                u_2(-8.0f, 8.0f),
                                u_2(8.0f, 8.0f),
                                u_2(1.41f, -1.41f),
                                l1.m_2(7.83f, 13.0f),
                                l_2(20.0f),
                                z_2(-2.0f),
                                j_2.c
                            ).also { pathData ->
                                l1.e_2.a(builder, pathData, fill)
                            }
                        }
                    }
                    // Storing the finished vector in i9.a_2.a makes the next call take the
                    // non-null branch.
                    invoke.b().also { i9.a_2.a = it }
                }
                u1_2.b(
                    imageVector,
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
            }
        }
    }

    /**
     * The two instances are shared: titleLambda uses mode 0 and iconLambda uses mode 1.
     */
    companion object {
        val titleLambda = ToolbarLambda(0)
        val iconLambda = ToolbarLambda(1)
    }
}
