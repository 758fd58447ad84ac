package intents

import android.content.Context
import android.content.Intent
import xs.PremiumScreenMode

/** Intents that open the premium screen (PremiumPlanActivity). */
object PremiumIntents {
    private const val ACTIVITY = "ixvelio.app.remove.screen.premium.PremiumPlanActivity"

    /**
     * [source] tells where the screen was opened from; [shouldOpenHomeScreenAfterClose] sends the
     * user home when the screen closes without a purchase.
     */
    @JvmStatic
    fun createIntent(
        context: Context,
        source: String,
        screenMode: PremiumScreenMode = PremiumScreenMode.NORMAL,
        shouldOpenHomeScreenAfterClose: Boolean = false,
    ): Intent = Intent().setClassName(context, ACTIVITY)
        .putExtra("source", source)
        .putExtra("screen_mode", screenMode.ordinal)
        .putExtra("should_open_home_screen_after_close", shouldOpenHomeScreenAfterClose)

    /** The callers' form with a default mask: bit 4 takes the default mode, bit 8 the default home flag. */
    @JvmStatic
    fun createIntent(context: Context, source: String, screenMode: PremiumScreenMode?, defaults: Int): Intent =
        createIntent(
            context,
            source,
            if (defaults and 4 != 0 || screenMode == null) PremiumScreenMode.NORMAL else screenMode,
        )
}
