package app.booking2

import androidx.fragment.app.FragmentActivity
import app.notification.NotificationViewModel
import com.dormeren.app.App
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.order.entity.CreateOrderResponse
import com.helper.base.network.HttpResult
import org.koin.androidx.viewmodel.ext.android.getViewModel

    fun OrderCompleteHandler(response: HttpResult<*>) {
        // Without a current FragmentActivity, neither the status screen nor the notification
        // refresh happens.
        val topActivity = App.d?.get() as? FragmentActivity ?: return
        val realData = response.data as? CreateOrderResponse
        // orderStatus 3 is passed as a true flag; a missing response body counts as false.
        // The order-status screen (ActivityLauncher.showOrderStatus, declared nowhere) left out (can't compile; README)
        // Falls back to the top activity when MainActivity is unavailable.
        val mainActivity = App.c?.get() as? MainActivity ?: topActivity
        mainActivity.getViewModel<NotificationViewModel>().refreshData()
    }
