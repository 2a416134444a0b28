package exchange

import app.base.BaseViewModel
import app.goods.GoodsServiceHolder
import app.state.ExchangeMallHolder
import wallet.WalletRepository

/** Exchange mall screen's view model, on the mall, goods and wallet services. */
class ExchangeMallViewModel(
    @JvmField val exchangeMallHolder: ExchangeMallHolder,
    @JvmField val goodsServiceHolder: GoodsServiceHolder,
    @JvmField val walletRepository: WalletRepository,
) : BaseViewModel()
