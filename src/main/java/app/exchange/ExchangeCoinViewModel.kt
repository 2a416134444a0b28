/*
 * Sends a coin-exchange request through the pay repository and, on success, passes any returned
 * exchange result to a result handler on the main dispatcher. On failure it shows the error
 * message instead. The second entry point sends a different call object and hands its result to a
 * shared finishing step that uses a different handler.
 */
package app.exchange

import app.base.BaseViewModel
import app.exchange.ExchangeCoinCall
import app.exchange.ExchangeCoinResultHandler
import app.exchange.ExchangeCoinStarCall
import app.number.PayMethodRepository
import com.dormeren.app.feat.billing.entity.ExchangeCoinToStarResult
import com.helper.base.network.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Two entry points differ in the call object built and the balance set (credits; stars for the
 * second); both return the HTTP result code so callers can branch on it.
 */
class ExchangeCoinViewModel(private val payRepository: PayMethodRepository) : BaseViewModel() {
    
    suspend fun exchangeCoinToStar(amount: Int): Int {
        showLoading(true)
        // Suspends until the repository returns the HTTP result for this call.
        val result = payRepository.request(ExchangeCoinCall(payRepository, amount))
        
        if (!result.resultOk()) {
            showError(result.message)
        } else {
            // Null data skips the handler, but loading is still cleared below.
            val data = result.data as ExchangeCoinToStarResult?
            data?.let {
                // The handler runs on the main dispatcher and receives the coroutine scope as its
                // first argument.
                withContext(Dispatchers.Main) {
                    ExchangeCoinResultHandler(it, null).invoke(this, null)
                }
            }
            // The loading indicator is cleared here, in the success branch.
            showLoading(false)
        }
        // The raw result code is returned on both paths.
        return result.code
    }
    
    suspend fun exchangeCoinToStarAlt(amount: Int): Int {
        showLoading(true)
        val result: HttpResult<ExchangeCoinToStarResult> = payRepository.request(
            ExchangeCoinStarCall(payRepository, amount)
        )
        
        return finishExchange(result)
    }
    
    /**
     * Assumes the caller has already turned loading on.
     */
    private suspend fun finishExchange(result: HttpResult<ExchangeCoinToStarResult>): Int {
        if (!result.resultOk()) {
            showError(result.message)
        } else {
            val data = result.data as ExchangeCoinToStarResult?
            data?.let { exchangeResult ->
                withContext(Dispatchers.Main) {
                    ExchangeCoinStarResultHandler(exchangeResult, null).invoke(this, null)
                }
            }
            showLoading(false)
        }
        return result.code
    }
}
