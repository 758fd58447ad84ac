package messaging

import com.google.firebase.inappmessaging.internal.RateLimitProto

/** Run once [limit] is written: the repository keeps it in memory ([kind] is the caller's id). */
class RateLimitAction(
    @Suppress("unused") private val kind: Int,
    private val repository: EnhanceVideoRepositoryBase,
    private val limit: RateLimitProto.RateLimit,
) : Runnable {
    override fun run() {
        repository.cachedLimits = limit
    }
}
