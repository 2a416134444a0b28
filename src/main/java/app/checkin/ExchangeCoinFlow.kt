package app.checkin

import androidx.fragment.app.FragmentActivity
import app.exchange.ExchangeCoinViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Exchanges [amount] through the activity's ExchangeCoinViewModel (tier 1, stars, through its second
 * entry point) and closes [host] once the server accepts it.
 */
@OptIn(KoinInternalApi::class)
suspend fun exchangeCoinFlow(activity: FragmentActivity, host: ExchangeCoinDialog, amount: Int) {
    val viewModel = resolveViewModel(
        ExchangeCoinViewModel::class,
        activity.viewModelStore,
        extras = activity.defaultViewModelCreationExtras,
        scope = activity.getKoinScope()
    ) as ExchangeCoinViewModel
    val code = if (host.tier == 1) viewModel.exchangeCoinToStarAlt(amount) else viewModel.exchangeCoinToStar(amount)
    if (code == 200) host.dismiss()
}
