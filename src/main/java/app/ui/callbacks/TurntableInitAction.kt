package app.ui.callbacks

import app.databinding.WebViewBinding as LuckyWheelBinding
import app.luckywheel.LuckyWheelViewModel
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
        (this@TurntableInitAction.activity.viewModel as LuckyWheelViewModel).getLuckyWheel()
        (this@TurntableInitAction.activity.binding!! as LuckyWheelBinding).webView.evaluateJavascript("javascript:window.getTurntableIni()", null)
    }
}
