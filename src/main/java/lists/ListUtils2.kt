package lists

/** List helpers the search screen uses. */
object ListUtils2 {
    /** The first [count] items of [list] (all of them when it is shorter). */
    @JvmStatic
    fun <T> limit(count: Int, list: List<T>): List<T> = list.take(count)
}
