/*
 * Three callbacks, one per outcome, each taking the same four arguments. An implementer tells the
 * outcomes apart only by which method is called.
 */
package com.dormeren.app.settings

/** The outcome of a request made for a settings screen: the data, the server's code and message. */
interface ResultCallback<T> {
    fun onSuccess(error: T?, code: Int, message: String?, additionalData: String?)

    fun onFailure(error: T?, code: Int, message: String?, additionalData: String?)

    fun onAuthTokenExpired(error: T?, code: Int, message: String?, additionalData: String?)
}
