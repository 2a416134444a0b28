/*
 * Singleton DataState for no content; equal only to itself, with a fixed hashCode.
 */
package app.network

import com.helper.base.network.DataState

object EmptyState : DataState<Nothing>() {
    override fun equals(other: Any?): Boolean = other is EmptyState

    override fun hashCode(): Int = 182591452

    override fun toString(): String = "Empty"
}
