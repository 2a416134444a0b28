/*
 * Each wrapper passes the receiver unchanged and returns what ToastUtils returns.
 */
package app.format

/** The receiver-style names the callers use for ToastUtils' error and success toasts. */
fun String.showErrorToast() = ToastUtils.showErrorToast(this)

fun String.showSuccessToast() = ToastUtils.showSuccessToast(this)
