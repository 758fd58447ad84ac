package ixvelio.app.remove.network.model

/**
 * Outcome of a remote call: the decoded body, or an error code. The codes are the ones
 * PremiumViewModel maps: 1400 generic (a refused request or a body that can't be read),
 * 1500 outage (the server failed, 5xx), 1600 network (no answer at all).
 */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()

    data class Error(val errorCode: Int, val message: String? = null) : CustomResult<Nothing>()

    companion object {
        const val GENERIC_ERROR = 1400
        const val SERVER_OUTAGE = 1500
        const val NETWORK_ERROR = 1600
    }
}
