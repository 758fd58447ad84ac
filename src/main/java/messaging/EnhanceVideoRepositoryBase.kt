package messaging

import com.google.firebase.inappmessaging.internal.RateLimitProto
import reactive.ReactiveSource

/**
 * The in-app messages' rate limits: written to [rateLimits], and the last written ones kept in
 * [cachedLimits] once the write is done (RateLimitAction).
 */
class EnhanceVideoRepositoryBase {
    @JvmField val rateLimits = Storage()

    @JvmField var cachedLimits: RateLimitProto.RateLimit? = null

    class Storage {
        var stored: RateLimitProto.RateLimit? = null
            private set

        /** The write of [limit], done when the returned operation runs. */
        fun record(limit: RateLimitProto.RateLimit): ReactiveSource = ReactiveSource { stored = limit }
    }
}
