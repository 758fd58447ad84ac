package editor

import app.editor2.PremiumViewModel

/** Whether a free user has used up today's saves of [key] (PremiumViewModel's rule). */
fun PremiumViewModel.isDailyLimitReached(key: String): Boolean = PremiumViewModel.isDailyLimitReached(this, key)
