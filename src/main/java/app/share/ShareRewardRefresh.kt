package app.share

import androidx.activity.ComponentActivity
import app.analytics.events.ShareEvent
import app.analytics2.Analytics
import app.checkin.CheckInViewModel
import com.dormeren.app.App
import com.dormeren.app.ui.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import org.koin.androidx.viewmodel.ext.android.getViewModel

// Gera o link de compartilhamento e, se o escopo ainda estiver ativo, avisa o check-in
// (post do feed) ou o analytics (canal) antes de enviar o link.
suspend fun shareRewardRefresh(
    scope: CoroutineScope, activity: ComponentActivity, shareType: ShareType,
    shareId: String?, title: String?, imageUrl: String?, description: String?
) {
    // A null link stops the share silently, with no message.
    val link = activity.buildShareLink(shareType, shareId, title, imageUrl = imageUrl, description = description)
        ?: return
    // A cancelled scope skips both the reward and the send.
    if (!scope.isActive) return
    if (shareType == ShareTypeFeedDetail) {
        (App.mainActivityRef?.get() as MainActivity?)?.let { activity ->
            activity.getViewModel<CheckInViewModel>()?.selectDay(1004)
        }
    } else if (shareType == LiveShareType) {
        // The channel event is only posted when shareId is not null.
        shareId?.let { Analytics.postChannelEvent(it, ShareEvent.INSTANCE) }
    }
    // The link is sent for every share type, whatever side effects ran above.
    activity.sendShareText(link)
}
