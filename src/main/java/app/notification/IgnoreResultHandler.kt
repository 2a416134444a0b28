/*
 * A result handler that ignores every HttpResult it is given.
 */
package app.notification

import com.helper.base.network.HttpResult

/**
 * "已读" 标记
 */
object IgnoreResultHandler : (HttpResult<*>) -> Unit {
    override fun invoke(result: HttpResult<*>) {
        // not care!
    }
}
