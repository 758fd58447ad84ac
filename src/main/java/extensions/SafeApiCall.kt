package extensions

import ixvelio.app.remove.network.model.CustomResult

/** Runs a remote call and wraps its outcome; see app.util.safeApiCall. */
suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> = app.util.safeApiCall(call)
