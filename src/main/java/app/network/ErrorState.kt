/*
 * DataState holding only an error message, passed up to DataState.
 */
package app.network

import com.helper.base.network.DataState

data class ErrorState(override val message: String?) : DataState<Nothing>(message = message) {
    override fun toString(): String = "Error(message=$message)"
}
