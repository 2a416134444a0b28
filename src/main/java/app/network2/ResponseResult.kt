package app.network2

/**
 * Wraps response result (Throwable is for exceptions)
 */
class ResponseResult(
    val statusCode: Int,
    val payload: String?,
    val throwable: Throwable? = null
) {
    /**
     * Only 200, 201, 202 and 304 count as success; every other status, including other 2xx codes,
     * is a failure.
     */
    fun isSuccess(): Boolean =
        statusCode == 200 || statusCode == 202 || statusCode == 304 || statusCode == 201
}
