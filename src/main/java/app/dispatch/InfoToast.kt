package app.dispatch

/** The toast the view models show for a request's message: the callers' top-level name for String.showInfoToast. */
fun showInfoToast(message: String) = message.showInfoToast()
