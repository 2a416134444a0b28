/*
 * A single suspend call that image loading awaits for its target size.
 */
package app.imageload

/**
 * Resolves the size an image request should load at; may suspend until it is known.
 */
interface Mapper {
    suspend fun map(): Size
}
