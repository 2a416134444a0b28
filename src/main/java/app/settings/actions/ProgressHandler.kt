/*
 * Drives the cache dialog's progress on the given looper by resending its own message; some other
 * code must send the first message.
 */
package app.settings.actions

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.compose.ClickHandler

class ProgressHandler(
    private val dialog: CacheClearDialog,
    private val onComplete: ClickHandler,
    looper: Looper,
) : Handler(looper) {

    // Advances the progress by one step every 5 ms until it reaches 100
    override fun handleMessage(msg: Message) {
        // A zero cache size skips straight to done. Otherwise a run from 0 takes 100 steps, which
        // is at least 500 ms.
        if (dialog.progress < 100 && dialog.cacheSize > 0L) {
            dialog.progress++
            CacheClearDialog.updateProgress(dialog, dialog.progress.toFloat())
            sendEmptyMessageDelayed(1, 5L)
        } else {
            dialog.running = false
            CacheClearDialog.updateProgress(dialog, 100f)
            onComplete.invoke()
        }
    }
}
