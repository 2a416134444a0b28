package balance

import app.base.BaseViewModel
import wallet.WalletRepository

/** Balance detail screen's view model, on the wallet service. */
class BalanceDetailViewModel(@JvmField val walletRepository: WalletRepository) : BaseViewModel()
