package app.ralnoza

import app.flow.n0_2
import app.flow.u_2
import app.state.ExchangeMallHolder
import app.base.BaseViewModel
import app.viewmodel.FetchFlowBlock
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * コインストアの商品一覧を取得する ViewModel。
 */
class RalnoZaViewModel(
    ralnoZaRepository: ExchangeMallHolder
) : BaseViewModel() {
    val repository: ExchangeMallHolder = ralnoZaRepository

    /**
     * The fetch is wrapped with a fallback and mapped with kind 0, so the state holds the product
     * list, starting from null until the first result.
     */
    init {
        val fallback = u_2(this, null)
        val httpFetch = FetchRalnoZaLambda(this)
        val source = flow(FetchFlowBlock(httpFetch, fallback, this, null))
        MappedFlow(source, 0).stateIn(scope(), n0_2.b, null)
    }
}
