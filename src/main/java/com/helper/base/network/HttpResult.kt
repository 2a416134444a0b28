/*
 * Holds a status code, optional payload and message, and classifies the code for success and for
 * error toasts.
 */
package com.helper.base.network

import androidx.annotation.Keep

@Keep
class HttpResult<T> @JvmOverloads constructor(val code: Int = 0, val data: T? = null, val message: String? = null) {
    fun resultOk(): Boolean = code == 200

    /**
     * Only 200 and 550 return false, so any other code, including the default 0, asks for a toast.
     */
    fun shouldToastError(): Boolean = !(code == 200 || code == 550)
}
