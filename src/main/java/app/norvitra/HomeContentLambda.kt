/*
 * Renders the home content as a chain of composable lambdas chosen by kind. Kind 2 creates a kind
 * 1 instance and invokes it through x0.b_2. Kind 1 passes a kind 0 instance, wrapped by sh.m_2.D,
 * into AppTheme.compose. Kind 0 creates a navController and builds the navigation starting at
 * "home". Each kind first checks the changed flags and may return early after calling P on the
 * composer.
 */
package app.norvitra

import k6.v0_2
import kotlin.jvm.functions.Function2
import navgraph.NavGraphLambda
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import theme.AppTheme

class HomeContentLambda(
    private val activity: NorviTraHomeComposeActivity,
    private val kind: Int
) : Function2<p0.n_2, Int, Unit> {

    fun renderContent(composer: p0.n_2, changed: Int) {
        when (kind) {
            0 -> {
                // Skip recomposition when nothing changed
                if ((changed and 11) == 2) {
                    val composerImpl = composer as p0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val navController = va.l_2.x(arrayOf<v0_2>(), composer)
                // The start route is "home", and NavGraphLambda receives the same navController
                // created just above.
                f3.b_2.a(
                    navController, "home", null, null, null, null, null, null, null,
                    NavGraphLambda(20, activity, navController), composer, 8, 508
                )
                p0.t_2.a(
                    Unit,
                    NoOpResultHolder(activity, 2), composer
                )
            }

            1 -> {
                if ((changed and 11) == 2) {
                    val composerImpl = composer as p0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                AppTheme.compose(
                    false,
                    sh.m_2.D(
                        composer, 781982273, HomeContentLambda(
                            activity,
                            0
                        )
                    ), composer, 48, 1
                )
                return
            }

            else -> {
                if ((changed and 11) == 2) {
                    val composerImpl = composer as p0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val z = HomeContentLambda(
                    activity,
                    1
                )
                x0.b_2(-1824457590, z, true)
                    .invoke(composer, 0)
            }
        }
    }

    override fun invoke(composer: p0.n_2, changed: Int) =
        renderContent(composer, changed)
}
