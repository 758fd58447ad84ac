package params

/**
 * Optional values of an enhance request, left null for the server's defaults; [flags] marks which
 * ones the caller left to their defaults (one bit each).
 */
open class EnhanceParams(val first: Int?, val second: Int?, val flags: Int)
