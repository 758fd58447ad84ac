package app.util

import ixvelio.app.remove.network.model.CustomResult
import java.io.IOException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * Runs a remote call and wraps its outcome: the value as Success, a 5xx answer as 1500, any other
 * refused request or unreadable body as 1400, and a call that got no answer as 1600.
 * Cancellation is passed on.
 */
suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> = try {
    CustomResult.Success(call())
} catch (e: CancellationException) {
    throw e
} catch (e: HttpException) {
    CustomResult.Error(
        if (e.code() >= 500) CustomResult.SERVER_OUTAGE else CustomResult.GENERIC_ERROR,
        e.message()
    )
} catch (e: IOException) {
    CustomResult.Error(CustomResult.NETWORK_ERROR, e.message)
} catch (e: Exception) {
    CustomResult.Error(CustomResult.GENERIC_ERROR, e.message)
}
