package app.callbacks2

import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.order.entity.KeepOrCancelOrder
import app.order.viewmodel.KeepOrCancelOrderUseCase
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 保留或取消订单
 */
suspend fun MainActivity.keepOrCancelOrder(order: KeepOrCancelOrder): Boolean {
    // Always reports true; a failure can surface only as an exception from keepOrCancel.
    // The activity-scoped instance, as ViewModelFactoryLambda's else branch resolves it.
    val viewModel: KeepOrCancelOrderUseCase = getViewModel<KeepOrCancelOrderUseCase>()
    viewModel.keepOrCancel(order)
    return true
}
