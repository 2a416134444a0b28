package app.dispatch

import app.format.ToastUtils

/** The toast the view models show for a failed request's message (the callers' top-level name for ToastUtils.showErrorToast). */
fun showInfoToast(message: String) = ToastUtils.showErrorToast(message)
