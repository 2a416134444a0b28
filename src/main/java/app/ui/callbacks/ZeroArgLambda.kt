/*
 * Runs one of several no-argument UI actions, chosen by kind: dismiss the booking sheet, open the
 * gift card history, or show the video room's report menu. The target is cast to the type its kind
 * needs, so a mismatched pair throws. An unlisted kind throws IllegalStateException.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import com.dormeren.app.feat.giftCard.GiftCardHistoryActivity
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment
import com.dormeren.app.ui.live.videoLive.VideoLiveStateFragment
import livechat.liveReportMenu

/**
 * No-argument callbacks sharing one class; [kind] selects which one runs on [target].
 */
class ZeroArgLambda(
    private val target: Any?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Closing the healer sheet dismisses the booking bottom sheet that hosts it.
            25 -> {
                (target as BookASessionReportBottomDialogFragment).dismiss()
                // Gives this branch a value, since every branch must yield the Any? result.
                Unit
            }
            // The wallet's history link opens the gift card history.
            19 -> {
                val activity = target as Activity
                activity.startActivity(Intent(activity, GiftCardHistoryActivity::class.java))
            }
            // The video room's header menu (VideoLiveStateFragment.statsViewModel), as the radio room's.
            16 -> liveReportMenu(target as VideoLiveStateFragment)
            else -> throw IllegalStateException("ZeroArgLambda kind $kind")
        }
    }
}
