/*
 * DataState carrying data with code 200; message is always null, so only data drives equality and
 * hashCode.
 */
package app.network

import com.helper.base.network.DataState

data class ContentState<T>(override val data: T?) : DataState<T>(200, data, null) {
    override val message: String? = null

    override fun hashCode(): Int = (data?.hashCode() ?: 0) * 31 + (message?.hashCode() ?: 0)

    override fun toString(): String = "Content(data=$data, message=$message)"
}
