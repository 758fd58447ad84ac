package si

import android.content.Context
import android.content.Intent
import intents.PremiumIntents

/** Intents the editor's services open. */
object ServiceIntents {
    /** The paywall (premium screen), opened from [source]. */
    @JvmStatic
    fun paywallIntent(context: Context, source: String): Intent = PremiumIntents.createIntent(context, source)
}
