/*
 * Adapts a four-argument route callback so that it renders one screen of
 * NorviTraHomeComposeActivity for the given navController. Kind 0 shows HomeScreen, and any other
 * kind shows ContentScreen.
 */
package app.norvitra

import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity

class HomeRouteLambda(
    private val activity: NorviTraHomeComposeActivity,
    private val navController: k6.h0_2,
    private val kind: Int
) : (s.n_2, k6.p_2, p0.n_2, Int) -> Unit {

    /**
     * Scope, entry and flags are ignored, and both screens receive the constant 72.
     */
    fun renderHomeRoute(scope: s.n_2, entry: k6.p_2, composer: p0.n_2) {
        when (kind) {
            0 -> NorviTraHomeComposeActivity.HomeScreen(
                activity, navController, composer, 72
            )

            else -> NorviTraHomeComposeActivity.ContentScreen(
                activity, navController, composer, 72
            )
        }
    }

    override fun invoke(scope: s.n_2, entry: k6.p_2, composer: p0.n_2, flags: Int) =
        renderHomeRoute(scope, entry, composer)
}
