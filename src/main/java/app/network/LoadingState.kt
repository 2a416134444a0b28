/*
 * Singleton DataState for loading in progress; equal only to itself, with a fixed hashCode.
 */
package app.network

import com.helper.base.network.DataState

object LoadingState : DataState<Nothing>() {
    override fun equals(other: Any?): Boolean = other is LoadingState

    override fun hashCode(): Int = 1337201675

    override fun toString(): String = "Loading"
}
