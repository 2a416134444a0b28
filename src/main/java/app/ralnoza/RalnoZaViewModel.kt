/*
 * Publishes fetched data as a StateFlow started eagerly in viewModelScope. It holds null until a
 * successful response's data has passed through the kind 0 RalnoZaMapper.
 */
package app.ralnoza

import androidx.lifecycle.viewModelScope
import app.state.ExchangeMallHolder
import app.base.BaseViewModel
import com.helper.base.network.HttpResult
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * コインストアの商品一覧を取得する ViewModel。
 */
class RalnoZaViewModel(
    ralnoZaRepository: ExchangeMallHolder
) : BaseViewModel() {
    /**
     * Must stay declared above init. Eager collection may run FetchRalnoZaLambda, which reads this
     * property, while init is still running.
     */
    val repository: ExchangeMallHolder = ralnoZaRepository

    val products: StateFlow<Any?>
    init {
        val httpFetch = FetchRalnoZaLambda(this)
        // A failed fetch emits nothing, so the state stays null.
        val source = flow { val result = httpFetch() as HttpResult<*>; if (result.resultOk()) emit(result.data) }
        products = flow<Any?> { source.collect(RalnoZaMapper(this, 0)) }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }
}
