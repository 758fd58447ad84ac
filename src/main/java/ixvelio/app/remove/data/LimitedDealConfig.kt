package ixvelio.app.remove.data

/** LIMITED_DEAL_CONFIG: the home limited deal for free users; unset means 40% for 20 seconds. */
data class LimitedDealConfig(
    val isEnabled: Boolean? = null,
    val discount: Float? = null,
    val durationMillis: Long? = null
)
