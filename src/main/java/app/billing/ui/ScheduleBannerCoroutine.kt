/*
 * Saves the schedule type on the IO dispatcher while loadingState is true. If the save reports
 * success, it opens the schedule's link through the main activity's banner handler, and it calls
 * onDone afterwards whether or not the save succeeded.
 */
package app.billing.ui

import androidx.compose.runtime.MutableState
import app.notification.NotificationViewModel
import com.dormeren.app.App
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.notification.entity.ScheduleNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScheduleBannerCoroutine(
    private val notification: ScheduleNotification,
    private val onDone: ActionLambda,
    private val loadingState: MutableState<Boolean>,
    private val viewModel: NotificationViewModel
) {

    suspend operator fun invoke() {
        loadingState.value = true
        // The result must be a Boolean or the cast throws; if the save throws, loadingState stays
        // true and onDone is not called.
        val isSucceeded = withContext(Dispatchers.IO) {
            ScheduleTypeSaveCoroutine(viewModel, notification).invoke()
        } as Boolean
        loadingState.value = false
        if (isSucceeded) {
            // A null or cleared main activity reference skips the link without error, but onDone
            // still runs.
            App.mainActivityRef?.get()
                ?.handleBannerClick(
                    BannerCustom(
                        "",
                        null,
                        notification.schedule.linkType,
                        notification.schedule.linkPage,
                        notification.schedule.linkParams
                    )
                )
        }
        onDone.invoke()
    }

}
