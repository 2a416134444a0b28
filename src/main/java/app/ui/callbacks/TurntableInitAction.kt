package app.ui.callbacks

import app.databinding.LuckyWheelBinding
import app.databinding.WebViewBinding
import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity

/**
 * Loads the lucky wheel data, then asks the page to initialise the turntable.
 */
class TurntableInitAction(val activity: LuckyWheelActivity) {
    /**
     * Suspends until getLuckyWheel returns, so the page is asked to initialise the turntable only
     * after the wheel data has loaded.
     */
    suspend fun invoke() {
        this@TurntableInitAction.activity.viewModel.getLuckyWheel()
        (this@TurntableInitAction.activity.binding!! as WebViewBinding).webView.evaluateJavascript("javascript:window.getTurntableIni()", null)
    }
}
