/*
 * Hands every Mapper caller the same preset Size; equality and hashing follow that size.
 */
package app.imageload

internal class FixedSizeResolver(private val size: Size) : Mapper {
    override suspend fun map() = size

    override fun equals(other: Any?) = this === other || (other is FixedSizeResolver && size == other.size)
    override fun hashCode() = size.hashCode()
}
