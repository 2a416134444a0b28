/*
 * Wraps a value that observers may take a limited number of times.
 */
package app.base

/**
 * One value for LiveData observers. [data] is handed out by [consumeData]/[getContent] while [count]
 * is below [limit], so a value re-delivered to a new observer is not acted on twice.
 */
class Resource<T>(@JvmField val data: T? = null, @JvmField val limit: Int = 1) {
    @JvmField
    var count = 0

    /**
     * With the default limit of 1, the first call returns data and every later call returns null.
     */
    fun consumeData(): T? = if (count < limit) data.also { count++ } else null

    fun getContent(): T? = consumeData()
}
