package app.callbacks2

import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.order.entity.KeepOrCancelOrder
import app.order.viewmodel.KeepOrCancelOrderUseCase

/**
 * 保留或取消订单
 */
suspend fun MainActivity.keepOrCancelOrder(order: KeepOrCancelOrder): Boolean {
    // Always reports true; a failure can surface only as an exception from keepOrCancel.
    val viewModel: KeepOrCancelOrderUseCase = chatViewModel
    viewModel.keepOrCancel(order)
    return true
}
